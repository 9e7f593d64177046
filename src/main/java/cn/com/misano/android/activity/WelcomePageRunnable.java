/*
 * Runnable that finishes the welcome page and then opens a new WelcomePageActivity, which restarts
 * the screen.
 */
package cn.com.misano.android.activity;

/**
* 欢迎页跳转线程
*/
final class WelcomePageRunnable implements Runnable {
	/**
	 * 欢迎页活动
	 */
	final WelcomePageActivity activity;
	
	/**
	 * 构造欢迎页活动跳转线程
	 * 
	 * @param welcomePageActivity 欢迎页活动
	 */
	WelcomePageRunnable(
			WelcomePageActivity welcomePageActivity) {
		this.activity = welcomePageActivity;
	}

	@Override
	public final void run() {
		// 关闭并重新打开欢迎页
		this.activity.finish();
		this.activity.openActivity(WelcomePageActivity.class);
	}
}
