package cn.com.misano.android.view;

import android.support.v4.view.ViewPager;

import cn.com.misano.android.R;

final class WaresPageChangeListener implements ViewPager.OnPageChangeListener {

	final WaresListFragment fragment;
	boolean isSettling;

	WaresPageChangeListener(WaresListFragment fragment) {
		this.fragment = fragment;
		this.isSettling = false;
	}

	/**
	 * Stores the page in unusedOffset, sets its dot to point_focused and the others to point_unfocused.
	 * position must be a valid index into dots.
	 */
	@Override
	public final void onPageSelected(int position) {

		fragment.unusedOffset = position;

		if(fragment.dots!=null){

			for (int i = 0; i < fragment.dots.length; i++) {

				fragment.dots[position].setBackgroundResource(R.drawable.point_focused);
				if (position != i) {
					fragment.dots[i].setBackgroundResource(R.drawable.point_unfocused);
				}

			}

		}

	}

	@Override
	public final void onPageScrollStateChanged(int state) {

		switch (state) {
		case 1:
			isSettling = false;
			break;
		case 2:
			isSettling = true;
			break;
		// State 1 clears isSettling and state 2 sets it, and wrapping at state 0 happens only
		// while it is false.
		case 0:
			// wrap around at either end of the banner
			if (fragment.bannerPager.getCurrentItem() == fragment.bannerPager.getAdapter().getCount() - 1 && !isSettling) {
				fragment.bannerPager.setCurrentItem(0);
			} else if (fragment.bannerPager.getCurrentItem() == 0 && !isSettling) {
				fragment.bannerPager.setCurrentItem(fragment.bannerPager.getAdapter().getCount() - 1);
			}
			break;
		}

	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {

	}

}
