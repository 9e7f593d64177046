/*
 * Pull-down listener for CurrentTrustActivity that keeps no state; every pull runs the same two
 * activity calls in a fixed order.
 */
package cn.com.misano.android.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down on the current delegations: later loads end the pull indicator instead of the dialog.
 */
final class CurrentTrustRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final CurrentTrustActivity activity;

	CurrentTrustRefreshListener(CurrentTrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		// This is called before loadData, so the load already sees the cleared first-load state.
		activity.clearFirstLoad();
		activity.loadData();
	}
}
