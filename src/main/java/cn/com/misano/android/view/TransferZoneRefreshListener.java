package cn.com.misano.android.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class TransferZoneRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final TransferZoneFragment fragment;

	TransferZoneRefreshListener(TransferZoneFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Clears items and restarts loading from page 1.
	 */
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {

		TransferZoneFragment.clearItems(fragment);
		fragment.page = 1;

		TransferZoneFragment.showLoading(fragment);
		fragment.loadTrades();

	}

	/**
	 * Moves to the next page, and items are cleared here as well before loading.
	 */
	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {

		TransferZoneFragment.clearItems(fragment);
		fragment.page++;

		TransferZoneFragment.showLoading(fragment);
		fragment.loadTrades();

	}
	
}
