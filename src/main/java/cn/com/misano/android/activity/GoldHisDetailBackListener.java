/*
 * Click handler that finishes the GoldHisDetailActivity passed to its constructor whenever it is
 * invoked, ignoring which view was clicked.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class GoldHisDetailBackListener implements android.view.View.OnClickListener {

    final GoldHisDetailActivity activity;

    GoldHisDetailBackListener(GoldHisDetailActivity goldHisDetailActivity) {
        super();
        activity = goldHisDetailActivity;
    }

	@Override
	public final void onClick(View v) {
        activity.finish();
    }
}
