/*
 * Pull-to-refresh handler for HistoricalTrustActivity: each pull sets firstLoad to false and then
 * calls loadData.
 */
package cn.com.misano.android.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class HistoricalTrustRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    @Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.firstLoad = false;
        // Pull-down resets to page 1 while pull-up increments page, so repeated pull-ups from page
        // 1 request pages 2, then 3.
        activity.page = 1;
        activity.loadData();
    }

    @Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.firstLoad = false;
        activity.page++;
        activity.loadData();
    }

    final HistoricalTrustActivity activity;

    HistoricalTrustRefreshListener(HistoricalTrustActivity historicalTrustActivity) {
        super();
        activity = historicalTrustActivity;
    }
}
