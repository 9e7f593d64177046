package cn.com.misano.android.activity;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	final FindPasswordActivity activity;

	CountdownTask(FindPasswordActivity findPasswordActivity) {
		activity = findPasswordActivity;
	}

	public final void run() {
		this.activity.phoneHandler.sendEmptyMessage(1);
	}
}
