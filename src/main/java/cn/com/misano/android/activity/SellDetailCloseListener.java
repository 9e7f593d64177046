/*
 * Click handler that finishes the SellDetailActivity it holds, whichever view was clicked.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class SellDetailCloseListener implements View.OnClickListener {
    final SellDetailActivity activity;

    SellDetailCloseListener(SellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
