/*
 * Click listener that WaresBannerAdapter puts on each banner view; it opens
 * ActivitiesDetailActivity with the link of the banner at unusedOffset.
 */
package cn.com.misano.android.view;

import android.os.Bundle;
import android.view.View;

import cn.com.misano.android.activity.ActivitiesDetailActivity;

final class BannerClickListener implements View.OnClickListener {
	final WaresBannerAdapter adapter;

	BannerClickListener(WaresBannerAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {

		try {

			if (adapter.fragment.bannerLinks.size() != 0) {
				// The first four characters of the stored link are dropped, and an empty remainder
				// opens nothing. Any exception, such as one from a link shorter than four
				// characters, is printed and ignored.
				String link = ((String) adapter.fragment.bannerLinks.get(
						adapter.fragment.unusedOffset)).substring(4);
				if (!"".equals(link)) {
					Bundle bundle = new Bundle();
					bundle.putString("link", link);
					adapter.fragment.openActivityWithExtras(ActivitiesDetailActivity.class,
							bundle);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
