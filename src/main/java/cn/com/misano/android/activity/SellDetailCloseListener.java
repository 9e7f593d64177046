package cn.com.misano.android.activity;

import android.view.View;

/**
 * Closes the sell detail screen and does nothing else on tap.
 */
final class SellDetailCloseListener implements View.OnClickListener {
    final SellDetailActivity activity;

    SellDetailCloseListener(SellDetailActivity selldetailactivity) {
        this.activity = selldetailactivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
