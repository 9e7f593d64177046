/*
 * Counts down FindPasswordActivity's phone code button. PhoneCountdownTask posts message 1 each
 * period. Each message shows phoneCountdown in whole seconds plus resendSuffix, keeps that text in
 * phoneButtonLabel, and takes 1000 ms off.
 */
package cn.com.misano.android.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

final class PhoneCountdownHandler extends Handler {
	final FindPasswordActivity activity;
	PhoneCountdownHandler(FindPasswordActivity findPasswordActivity) {
		super();
		activity = findPasswordActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.phoneButtonLabel = (activity.phoneCountdown / 1000
				+ activity.resendSuffix);
		activity.phoneCodeButton.setText(activity.phoneCountdown / 1000
				+ activity.resendSuffix);
		activity.phoneCountdown -= 1000L;
		// Starting at 3000 ms, the button shows 3, 2, 1 and 0. On the next tick it is enabled
		// again with getCodeLabel, and stopPhoneTimer is called.
		if (activity.phoneCountdown < 0L) {
			activity.phoneCodeButton.setEnabled(true);
			activity.phoneCodeButton.setBackgroundColor(Color
					.parseColor("#FF6801"));
			activity.phoneCodeButton
					.setText(activity.getCodeLabel);
			activity.stopPhoneTimer();
		}
	}
}
