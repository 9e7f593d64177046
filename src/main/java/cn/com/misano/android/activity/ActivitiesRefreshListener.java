/*
 * Pull-to-refresh listener for ActivitiesActivity. Both directions call
 * ActivitiesActivity.disableFirstLoad, then set the activity's page and call loadActivities.
 * Pulling down restarts at page 1, and pulling up asks for the page after the current one.
 */
package cn.com.misano.android.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ActivitiesRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
		ActivitiesActivity.disableFirstLoad(activity);
		activity.page = 1;
		activity.loadActivities();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
		ActivitiesActivity.disableFirstLoad(activity);
		// The page is advanced before loading, so loadActivities reads the new value: from page 3,
		// a pull up loads page 4.
		activity.page += 1;
		activity.loadActivities();
	}

	final ActivitiesActivity activity;

	ActivitiesRefreshListener(ActivitiesActivity activitiesactivity) {
		super();
		activity = activitiesactivity;
	}
}
