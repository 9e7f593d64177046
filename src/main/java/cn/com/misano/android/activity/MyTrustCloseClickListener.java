/*
 * Finishes the MyTrustActivity it was built with when the close button is tapped. No other state
 * changes.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * MyTrustActivity - 关闭按钮点击监听器
 */
final class MyTrustCloseClickListener implements View.OnClickListener {
    final MyTrustActivity activity;

    MyTrustCloseClickListener(MyTrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
