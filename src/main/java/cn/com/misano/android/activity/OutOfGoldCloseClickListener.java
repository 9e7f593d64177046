package cn.com.misano.android.activity;

import android.view.View;

/**
 * OutOfGoldActivity - 关闭按钮点击监听器
 */
final class OutOfGoldCloseClickListener implements View.OnClickListener {
    /**
     * Finishes the OutOfGoldActivity it was built with when the close button is tapped. No other
     * state changes.
     */
    final OutOfGoldActivity activity;

    OutOfGoldCloseClickListener(OutOfGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
