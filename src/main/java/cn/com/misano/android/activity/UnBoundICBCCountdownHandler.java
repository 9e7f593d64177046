/*
 * Handler that updates the send-code button once per message during the resend countdown;
 * UnBoundICBCTimerTask sends it those messages.
 */
package cn.com.misano.android.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

/**
* 解绑工行卡倒计时处理器
*/
final class UnBoundICBCCountdownHandler extends Handler {
	/**
	 * 解绑工行卡活动
	 */
	final UnBoundICBCActivity activity;
	
	/**
	 * 构造解绑工行卡倒计时处理器
	 * 
	 * @param unBoundICBCActivity 解绑工行卡活动
	 */
	UnBoundICBCCountdownHandler(UnBoundICBCActivity unBoundICBCActivity) {
		this.activity = unBoundICBCActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Shows whole seconds before subtracting, so starting at 3000 the button reads 3, 2, 1,
		// then 0 followed by resendLabel.
		this.activity.sendCodeButton.setText(this.activity.remainingMillis
				/ (1 * 1000) + this.activity.resendLabel);
		this.activity.remainingMillis -= 1 * 1000;

		// On the tick that shows 0 the value turns negative, so that same tick re-enables the
		// button, restores getCodeLabel and cancels the countdown.
		if (this.activity.remainingMillis < 0) {
			// 允许重新发送
			this.activity.sendCodeButton.setEnabled(true);
			this.activity.sendCodeButton.setBackgroundColor(Color
					.parseColor("#FF6801"));
			this.activity.sendCodeButton.setText(this.activity.getCodeLabel);
			this.activity.cancelCountdown();
		}
	}
}
