/*
 * Updates RegisterActivity's send-code button on each message during the resend countdown. It
 * shows the remaining whole seconds and restores the button once the time has run out.
 */
package cn.com.misano.android.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

/**
 * 倒计时
 */
final class RegisterCountdownHandler extends Handler
{
    final RegisterActivity activity; // 调用activity

    /**
     * 构造方法,传入上下文
     * @param registerActivity RegisterActivity
     */
    RegisterCountdownHandler(final RegisterActivity registerActivity)
    {
        super();
        activity = registerActivity;
    }

    @Override
    public final void handleMessage(final Message msg) // 处理handler消息
    {
        // 设置按钮文字
        activity.sendCodeButton.setText(activity.remainingMillis / 1000 + activity.resendCountdownText);
        // 倒计时相关执行
        activity.remainingMillis -= 1000;
        // The label shows the value before the decrement. Starting from 3000, four messages show
        // 3, 2, 1 and 0; the fourth leaves -1000, which re-enables the button, restores its label
        // and colour, and calls cancelCountdown.
        if (activity.remainingMillis < 0)
        {
            activity.sendCodeButton.setEnabled(true);
            activity.sendCodeButton.setBackgroundColor(Color.parseColor("#FF6801"));
            activity.sendCodeButton.setText(activity.sendCodeLabel);
            activity.cancelCountdown();
        }
    }
}
