/*
 * Click handler that finishes the held GoldHisActivity on any click; the activity reference is
 * fixed at construction.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class GoldHisBackListener implements android.view.View.OnClickListener {
    @Override
	public final void onClick(View v) {
        activity.finish();
    }

    final GoldHisActivity activity;

    GoldHisBackListener(GoldHisActivity goldHisActivity) {
        super();
        activity = goldHisActivity;
    }
}
