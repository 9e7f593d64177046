/*
 * Dispatches taps on the product list screen by view id. The search field and filter bar open a
 * WaresFilterDialog, the banner frame opens the current banner's link, and the banner close icon
 * hides scanLayout.
 */
package cn.com.misano.android.view;

import android.os.Bundle;
import android.view.View;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.ActivitiesDetailActivity;

import app.util.ClickDebouncer;

final class WaresListClickListener implements View.OnClickListener {

	final WaresListFragment fragment;

	WaresListClickListener(WaresListFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {

		if (ClickDebouncer.isRapidClick()) {
			return;
		}

		switch (v.getId()) {

		// Both edt_strName and wl_ll_screening open the filter dialog, with asc, orderby and keyword
		// passed as sortOrder, categoryIndex and keyword.
		case R.id.edt_strName:
			new WaresFilterDialog(fragment.rootView.getContext(),
					fragment.asc, fragment.orderby, fragment.keyword).show();
			break;
		// Uses the same lookup as BannerClickListener: the link at unusedOffset without its first
		// four characters. An empty result opens nothing, and exceptions are printed.
		case R.id.wl_fl_showvp:

			try {

				if (fragment.bannerLinks.size() != 0) {
					String link = ((String) fragment.bannerLinks.get(fragment.unusedOffset)).substring(4);
					if (!"".equals(link)) {
						Bundle bundle = new Bundle();
						bundle.putString("link", link);
						fragment.openActivityWithExtras(
								ActivitiesDetailActivity.class, bundle);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.wl_ll_screening:
			new WaresFilterDialog(fragment.rootView.getContext(),
					fragment.asc, fragment.orderby, fragment.keyword).show();
			break;
		// GONE hides the layout and also removes the space it took up.
		case R.id.wl_iv_showvp:
			fragment.scanLayout.setVisibility(View.GONE);
			break;
		}

	}

}
