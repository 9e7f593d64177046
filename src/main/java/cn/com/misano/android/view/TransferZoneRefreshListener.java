package cn.com.misano.android.view;

import com.handmark.pulltorefresh.library.i_2;

final class TransferZoneRefreshListener implements i_2 {

	final TransferZoneFragment fragment;

	TransferZoneRefreshListener(TransferZoneFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Clears items and restarts loading from page 1.
	 */
	@Override
	public final void a() {

		TransferZoneFragment.clearItems(fragment);
		fragment.page = 1;

		TransferZoneFragment.showLoading(fragment);
		fragment.loadTrades();

	}

	/**
	 * Moves to the next page, and items are cleared here as well before loading.
	 */
	@Override
	public final void b() {

		TransferZoneFragment.clearItems(fragment);
		fragment.page++;

		TransferZoneFragment.showLoading(fragment);
		fragment.loadTrades();

	}
	
}
