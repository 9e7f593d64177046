/*
 * Finishes the MyPositionActivity it was built with when the close button is tapped. No other
 * state changes.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * 我的持仓Activity - 关闭按钮点击监听器
 */
final class MyPositionCloseClickListener implements View.OnClickListener {
    final MyPositionActivity activity;

    MyPositionCloseClickListener(MyPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
