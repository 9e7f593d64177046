/*
 * Pull-to-refresh handler for HelpActivity: both directions set firstLoad to false and call
 * loadData, with page reset to 1 on pull-down and advanced by one on pull-up.
 */
package cn.com.misano.android.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class HelpRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.firstLoad = false;
		activity.page = 1;
        activity.loadData();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.firstLoad = false;
		activity.page += 1;
        activity.loadData();
	}

	final HelpActivity activity;

    HelpRefreshListener(HelpActivity helpactivity)
    {
        super();
        activity = helpactivity;
    }
}
