/*
 * Finishes the JournalAccountDetailsActivity it was built with when the close button is tapped. No
 * other state changes.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * 流水详情Activity - 关闭按钮点击监听器
 */
final class JournalAccountDetailsCloseClickListener implements View.OnClickListener {
    final JournalAccountDetailsActivity activity;

    JournalAccountDetailsCloseClickListener(JournalAccountDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
