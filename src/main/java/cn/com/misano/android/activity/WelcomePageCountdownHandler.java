/*
 * Handler that counts the welcome page down by one second per message. Once remainingMillis drops
 * below zero, it cancels the activity's timers and sends message 1 to exitHandler.
 */
package cn.com.misano.android.activity;

import android.os.Handler;
import android.os.Message;

/**
* 欢迎页倒计时处理器
*/
final class WelcomePageCountdownHandler extends Handler {
	/**
	 * 欢迎页活动
	 */
	final WelcomePageActivity activity;
	
	/**
	 * 构造欢迎页倒计时处理器
	 * 
	 * @param welcomePageActivity 欢迎页活动
	 */
	WelcomePageCountdownHandler(WelcomePageActivity welcomePageActivity) {
		this.activity = welcomePageActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.activity.remainingMillis -= 1 * 1000;

		if (this.activity.remainingMillis < 0) {
			this.activity.cancelTimers();
			Message message = new Message();
			message.what = 1;
			this.activity.exitHandler.sendMessage(message);
		}
	}
}
