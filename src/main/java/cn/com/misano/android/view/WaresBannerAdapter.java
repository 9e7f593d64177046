/*
 * Pager adapter over the fragment's bannerViews list, where each page is the banner view itself,
 * added to and removed from the pager by position.
 */
package cn.com.misano.android.view;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

final class WaresBannerAdapter extends PagerAdapter {
	
	final WaresListFragment fragment;
	
	WaresBannerAdapter(WaresListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final int getCount() {
		return fragment.bannerViews.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {

		try {
			((ViewPager)container).addView((View) fragment.bannerViews.get(
					position%fragment.bannerViews.size()),0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		((View) fragment.bannerViews.get(position%fragment.bannerViews.size())).setOnClickListener(
				new BannerClickListener(this));

		// Returning the view itself as the page key lets isViewFromObject compare by identity.
		return fragment.bannerViews.get(position%fragment.bannerViews.size());

	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		// Removal is skipped once the list is empty, since the modulo by zero would throw.
		if(fragment.bannerViews.size()>0){
			((ViewPager)container).removeView((View) fragment.bannerViews.get(
					position%fragment.bannerViews.size()));
		}
	}
}
