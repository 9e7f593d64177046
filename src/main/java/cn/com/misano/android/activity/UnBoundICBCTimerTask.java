/*
 * Timer task whose every run sends message 1 to the activity's countdownHandler, so each tick is
 * handled on that handler's thread.
 */
package cn.com.misano.android.activity;

import java.util.TimerTask;

/**
* 解绑工行卡活动中倒计时任务
*/
final class UnBoundICBCTimerTask extends TimerTask {
	/**
	 * 解绑工行卡活动
	 */
	final UnBoundICBCActivity activity;
	
	/**
	 * 构造解绑工行卡活动中倒计时任务
	 * 
	 * @param unBoundICBCActivity 解绑工行卡活动
	 */
	UnBoundICBCTimerTask(UnBoundICBCActivity unBoundICBCActivity) {
		this.activity = unBoundICBCActivity;
	}

	@Override
	public final void run() {
		this.activity.countdownHandler.sendEmptyMessage(1);
	}
}
