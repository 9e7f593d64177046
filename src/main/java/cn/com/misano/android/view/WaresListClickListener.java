package cn.com.misano.android.view;

import android.os.Bundle;
import android.view.View;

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

		// Both 2131100018 and 2131100022 open the filter dialog, with asc, orderby and keyword
		// passed as sortOrder, categoryIndex and keyword.
		case 2131100018:
			new WaresFilterDialog(fragment.rootView.getContext(),
					fragment.asc, fragment.orderby, fragment.keyword).show();
			break;
		// Opens the banner link at unusedOffset with its first four characters dropped, and an
		// empty remainder opens nothing. Any exception is only logged.
		case 2131100023:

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
		case 2131100022:
			new WaresFilterDialog(fragment.rootView.getContext(),
					fragment.asc, fragment.orderby, fragment.keyword).show();
			break;
		case 2131100025:
			fragment.scanLayout.setVisibility(View.GONE);
			break;
		}

	}

}
