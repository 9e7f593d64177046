/*
 * On click, builds and shows a new DateRangeDialog over GoldHisActivity with a fixed title and
 * mode argument 3; a fresh dialog is created per click.
 */
package cn.com.misano.android.activity;

import android.view.View;
import cn.com.misano.android.view.DateRangeDialog;

final class GoldHisFilterListener implements android.view.View.OnClickListener {
    @Override
	public final void onClick(View v) {
        new DateRangeDialog(activity, "\u51FA\u5165\u91D1\u6D41\u6C34\u7B5B\u9009", 3).show();
    }

    final GoldHisActivity activity;

    GoldHisFilterListener(GoldHisActivity goldHisActivity) {
        super();
        activity = goldHisActivity;
    }
}
