/*
 * Handler that chooses where the welcome page goes when it receives message 1. It finds the
 * gesture stored for the account whose mobile matches the session. It opens GestureEditActivity
 * with gestureType 2 when a gesture exists and the user is logged in, and HomeActivity otherwise.
 * The welcome page finishes either way.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.misano.android.user.User;

import java.util.List;

/**
* 欢迎页消息处理器
*/
final class WelcomePageMessageHandler extends Handler {
	/**
	 * 欢迎页活动
	 */
	final WelcomePageActivity activity;
	
	/**
	 * 构造欢迎页消息处理器
	 * 
	 * @param welcomePageActivity 欢迎页活动
	 */
	WelcomePageMessageHandler(WelcomePageActivity welcomePageActivity) {
		this.activity = welcomePageActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Reset first, so a gesture from an earlier message is not reused when no stored
			// account matches.
			this.activity.gesture = "";
			List<User> accounts = this.activity.database.findAll(User.class);
			for (int i = 0; i < accounts.size(); i++) {

				User account = accounts.get(i);
				// When several accounts match, the last one's gesture is kept.
				if (account.getMobile().equals(this.activity.sessionManager.getMobile())) {
					this.activity.gesture = account.getGesture();
				}
			}
			System.out.println("WelcomePageActivity 198");
			if (this.activity.gesture == null || this.activity.gesture.equals("")) {
				Intent intent = new Intent();
				// 启动 Activity
				intent.setClass(this.activity, HomeActivity.class);
				this.activity.startActivity(intent);
				this.activity.finish();

			} else {
				if (this.activity.sessionManager.isLoggedIn()) {
					Bundle bundle = new Bundle();
					bundle.putInt("gestureType", 2);
					this.activity.openActivityWithExtras(
							GestureEditActivity.class, bundle);
					this.activity.finish();
					// On this path, a stored home-key value of 1 is reset to 0.
					if (this.activity.sessionManager.getHomeKeyPressed() != null && "1".equals(this.activity.sessionManager.getHomeKeyPressed())) {
						this.activity.sessionManager.setHomeKey("0");
					}
				}else {
					Intent intent = new Intent();
					// 启动 Activity
					intent.setClass(this.activity, HomeActivity.class);
					this.activity.startActivity(intent);
					this.activity.finish();
				}
			}
			break;
		}
	}
}
