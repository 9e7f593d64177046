/*
 * Closes IntoGoldActivity when its close button is tapped by calling finish, with no other step.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * IntoGoldActivity关闭按钮点击处理类
 */
final class IntoGoldCloseClickListener implements View.OnClickListener {
    final IntoGoldActivity activity;

    IntoGoldCloseClickListener(IntoGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
