/*
 * Finishes the JournalAccountActivity it was built with when the close button is tapped. No other
 * state changes.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * 资金流水 - 关闭按钮点击监听器
 */
final class JournalAccountCloseClickListener implements View.OnClickListener {
    final JournalAccountActivity activity;

    JournalAccountCloseClickListener(JournalAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
