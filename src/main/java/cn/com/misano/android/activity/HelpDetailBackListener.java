/*
 * Click handler that finishes the HelpDetailActivity passed in at construction on every click,
 * without looking at the clicked view.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class HelpDetailBackListener implements android.view.View.OnClickListener {

    final HelpDetailActivity activity;

    HelpDetailBackListener(HelpDetailActivity helpdetailactivity) {
        super();
        activity = helpdetailactivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
