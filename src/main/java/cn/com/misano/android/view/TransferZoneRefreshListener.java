package cn.com.misano.android.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class TransferZoneRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final TransferZoneFragment fragment;

	TransferZoneRefreshListener(TransferZoneFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Reloads page 1, which replaces the items when the reply lands; the pull indicator shows the
	 * wait instead of the progress dialog.
	 */
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {

		fragment.initialLoading = false;
		fragment.page = 1;

		fragment.searching = false;
		fragment.loadTrades();

	}

	/**
	 * Moves to the next page, whose rows are appended when the reply lands.
	 */
	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {

		fragment.initialLoading = false;
		fragment.page++;

		fragment.searching = false;
		fragment.loadTrades();

	}
	
}
