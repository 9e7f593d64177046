package cn.com.misano.android.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class WaresListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	
	final WaresListFragment fragment;
	
	WaresListRefreshListener(WaresListFragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * Restarts from page 1 and reloads ads after clearing products.
	 */
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {

		WaresListFragment.clearProducts(fragment);

		fragment.page = 1;
		fragment.loadAds();

	}

	/**
	 * Advances the page, shows the loading footer and loads products.
	 */
	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {

		WaresListFragment.clearProducts(fragment);

		fragment.page++;
		WaresListFragment.showLoadingFooter(fragment);
		fragment.loadProducts();

	}
}
