/*
 * Pull-to-refresh listener for the product list; both directions change the fragment's page before
 * starting a load.
 */
package cn.com.misano.android.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class WaresListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	
	final WaresListFragment fragment;
	
	WaresListRefreshListener(WaresListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {

		// Pull-down empties products and restarts at page 1, then calls loadAds rather than
		// loadProducts.
		fragment.products.clear();

		fragment.page = 1;
		fragment.loadAds();

	}

	/**
	 * Advances the page and loads products, which the reply appends.
	 */
	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {

		fragment.page++;
		fragment.loadProducts();

	}
}
