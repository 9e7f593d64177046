package cn.com.misano.android.view;

import com.handmark.pulltorefresh.library.i_2;

final class WaresListRefreshListener implements i_2 {
	
	final WaresListFragment fragment;
	
	WaresListRefreshListener(WaresListFragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * Restarts from page 1 and reloads ads after clearing products.
	 */
	@Override
	public final void a() {

		WaresListFragment.clearProducts(fragment);

		fragment.page = 1;
		fragment.loadAds();

	}

	/**
	 * Advances the page, shows the loading footer and loads products.
	 */
	@Override
	public final void b() {

		WaresListFragment.clearProducts(fragment);

		fragment.page++;
		WaresListFragment.showLoadingFooter(fragment);
		fragment.loadProducts();

	}
}
