/*
 * Finishes the NoticeDetailActivity it was built with when the close button is tapped. No other
 * state changes.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * 公告详情Activity - 关闭按钮点击监听器
 */
final class NoticeDetailCloseClickListener implements View.OnClickListener {
    final NoticeDetailActivity activity;

    NoticeDetailCloseClickListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
