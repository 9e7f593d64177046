/*
 * Finishes the IntroduceActivity it was built with when its close button is tapped. Nothing else
 * happens.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * 介绍Activity - 关闭按钮点击监听器
 */
final class IntroduceCloseClickListener implements View.OnClickListener {
    final IntroduceActivity activity;

    IntroduceCloseClickListener(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
