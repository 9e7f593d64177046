/*
 * Timer task for the phone countdown. Each run sends message 1 to
 * FindPasswordActivity.phoneHandler, which does the view updates.
 */
package cn.com.misano.android.activity;

import java.util.TimerTask;

final class PhoneCountdownTask extends TimerTask {
	final FindPasswordActivity activity;

	PhoneCountdownTask(FindPasswordActivity findPasswordActivity) {
		activity = findPasswordActivity;
	}

	public final void run() {
		this.activity.phoneHandler.sendEmptyMessage(1);
	}
}
