/*
 * Timer task that sends message 1 to the welcome page's countdownHandler on each run, so each tick
 * is handled on the handler's thread.
 */
package cn.com.misano.android.activity;

import java.util.TimerTask;

/**
* 欢迎页活动中倒计时任务
*/
final class WelcomePageTimerTask extends TimerTask {
	/**
	 * 欢迎页活动
	 */
	final WelcomePageActivity activity;
	
	/**
	 * 构造欢迎页活动中倒计时任务
	 * 
	 * @param welcomePageActivity 欢迎页活动
	 */
	WelcomePageTimerTask(WelcomePageActivity welcomePageActivity) {
		this.activity = welcomePageActivity;
	}

	@Override
	public final void run() {
		this.activity.countdownHandler.sendEmptyMessage(1);
	}
}
