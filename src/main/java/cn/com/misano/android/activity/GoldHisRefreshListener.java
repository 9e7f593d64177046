/*
 * Pull-to-refresh handler for GoldHisActivity: both directions clear the first-load flag and
 * reload history, differing only in the page number.
 */
package cn.com.misano.android.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class GoldHisRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
		GoldHisActivity.clearFirstLoad(activity);
		// Pulling down restarts at page 1; pulling up asks for the next page, so page 2 follows
		// page 1.
		activity.pageNumber = 1;
        activity.loadHistory();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
        GoldHisActivity.clearFirstLoad(activity);
		activity.pageNumber += 1;
        activity.loadHistory();
	}

    final GoldHisActivity activity;

    GoldHisRefreshListener(GoldHisActivity goldHisActivity) {
        super();
        activity = goldHisActivity;
    }
}
