package cn.com.misano.android.activity;

import cn.com.misano.android.R;
import android.os.Bundle;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import app.AppManager;
import cn.com.misano.android.user.User;
import cn.com.misano.android.view.PasswordCallback;
import app.util.StringHelper;

import java.util.List;

final class GestureInputListener implements PasswordCallback {
	final GestureEditActivity activity;

	GestureInputListener(GestureEditActivity gestureeditactivity) {
		activity = gestureeditactivity;
	}

	public final void onPasswordEntered(String paramAnonymousString) {
		if ((activity.gestureType == 0)
				|| (activity.gestureType == 2)
				|| (activity.gestureType == 5)) {
			if (!GestureEditActivity.hasText(paramAnonymousString)) {
				this.activity.titleView.setText(Html
						.fromHtml("<font color='#ff3333'>密码错误，请重新验证</font>"));
				this.activity.gestureView.showWrongPattern(0L);
				return;
			}
			if (!this.activity.savedGesture.equals(StringHelper.md5(paramAnonymousString))) {
				this.activity.stage++;
				if (this.activity.stage == 5) {
					Toast.makeText(activity, "输入错误，请重新登录",
							0).show();
					User localUser2 = new User();
					localUser2.setGesture("");
					this.activity.database.update(localUser2,
							"mobile = '" + this.activity.sessionManager.getMobile() + "'");
					this.activity.sessionManager.clearSession();
					this.activity.sessionManager.setAccountFlag("1");
					this.activity.finish();
					AppManager.finishAll();
					Bundle localBundle2 = new Bundle();
					localBundle2.putInt("fromActivity", 4);
					this.activity.openActivityWithExtras(LoginActivity.class, localBundle2);
					if (SAccountActivity.instance != null ) {
						SAccountActivity.instance.closePage();
					}
					return;
				}
				this.activity.cancelButton.setClickable(true);
				this.activity.titleView.setText("密码错误，请重新验证，还有"
						+ (5 - this.activity.stage) + "次机会");
				Animation localAnimation2 = AnimationUtils.loadAnimation(activity,
						R.anim.shake_x);
				this.activity.titleView.startAnimation(localAnimation2);
				this.activity.gestureView.showWrongPattern(1300L);
				return;
			}
			Toast.makeText(activity, "解锁成功", 0).show();
			this.activity.gestureView.showWrongPattern(0L);
			if (this.activity.gestureType == 0) {
				User localUser1 = new User();
				localUser1.setGesture("");
				this.activity.database.update(localUser1,
						"mobile = '" + this.activity.sessionManager.getMobile() + "'");
				SAccountActivity.hideGestureLayer();
			}
			if (this.activity.gestureType == 2) {
				this.activity.openActivity(HomeActivity.class);
			}
			if (this.activity.gestureType == 5) {
				this.activity.finish();
			}
			this.activity.finish();
			return;
		}
		if (this.activity.gestureType == 1) {
			if (!GestureEditActivity.isLongEnough(paramAnonymousString)) {
				this.activity.titleView.setText(Html
						.fromHtml("<font color='#ff3333'>最少链接6个点, 请重新输入</font>"));
				this.activity.gestureView.showWrongPattern(0L);
				return;
			}
			if (this.activity.awaitingDraw) {
				this.activity.drawnGesture = paramAnonymousString;
				GestureEditActivity.clearAwaitingDraw(this.activity);
				this.activity.gestureView.showWrongPattern(0L);
				this.activity.hintView.setClickable(true);
				this.activity.hintView.setText("重新设置手势密码");
				this.activity.titleView.setText("再次绘制解锁图案");
			} else if (paramAnonymousString.equals(this.activity.drawnGesture)) {
				Toast.makeText(activity, "设置成功", 0).show();
				this.activity.gestureView.showWrongPattern(0L);
				this.activity.finish();
				List localList = this.activity.database.findAll(User.class);
				boolean stored = false;
				for (int i = 0; i < localList.size(); i++) {
					if (this.activity.sessionManager.getMobile().equals(((User) localList.get(i)).getMobile())) {
						stored = true;
					}
				}
				if (stored) {
					User user = new User();
					user.setGesture(StringHelper
							.md5(paramAnonymousString));
					this.activity.database.update(user, "mobile = '"
							+ this.activity.sessionManager.getMobile()
							+ "'");
				} else {
					User localUser3 = new User();
					localUser3.setGesture(StringHelper.md5(paramAnonymousString));
					localUser3.setMobile(this.activity.sessionManager.getMobile());
					localUser3.setName(this.activity.sessionManager.getUserName());
					localUser3.setIdcard(this.activity.sessionManager.getIdCard());
					this.activity.database.save(localUser3);
				}
				SAccountActivity.showGestureLayer();
			} else {
				this.activity.titleView.setText(Html
						.fromHtml("<font color='#ff3333'>与上一次绘制不一致，请重新绘制</font>"));
				Animation localAnimation1 = AnimationUtils.loadAnimation(activity,
						R.anim.shake_x);
				this.activity.titleView.startAnimation(localAnimation1);
				this.activity.gestureView.showWrongPattern(1300L);
			}
			GestureEditActivity.noOp();
			return;
		}
		if ((this.activity.gestureType == 3)
				|| (this.activity.gestureType == 4)) {
			if (this.activity.savedGesture.equals(StringHelper
					.md5(paramAnonymousString))) {
				Toast.makeText(activity, "手势验证成功", 0).show();
				this.activity.gestureView.showWrongPattern(0L);
				if (this.activity.gestureType == 3) {
					Bundle localBundle1 = new Bundle();
					localBundle1.putInt("gestureType", 1);
					this.activity.openActivityWithExtras(GestureEditActivity.class, localBundle1);
				}
				if (this.activity.gestureType == 4) {
					User localUser5 = new User();
					localUser5.setGesture(StringHelper
							.md5(paramAnonymousString));
					this.activity.database.update(localUser5,
							"mobile = '" + this.activity.sessionManager.getMobile() + "'");
				}
				this.activity.finish();
			} else {
				this.activity.stage++;
				if (this.activity.stage == 5) {
					Toast.makeText(activity, "输入错误，请重新登录",
							0).show();
					User localUser6 = new User();
					localUser6.setGesture("");
					this.activity.database.update(localUser6,
							"mobile = '" + this.activity.sessionManager.getMobile() + "'");
					this.activity.sessionManager.clearSession();
					this.activity.sessionManager.setAccountFlag("1");
					this.activity.finish();
					AppManager.finishAll();
					Bundle localBundle3 = new Bundle();
					localBundle3.putInt("fromActivity", 4);
					this.activity.openActivityWithExtras(LoginActivity.class, localBundle3);
					if (SAccountActivity.instance != null ) {
						SAccountActivity.instance.closePage();
					}
					return;
				}
				this.activity.cancelButton.setClickable(true);
				this.activity.titleView.setText("密码错误，请重新验证，还有"
						+ (5 - this.activity.stage) + "次机会");
				Animation localAnimation3 = AnimationUtils.loadAnimation(activity,
						R.anim.shake_x);
				this.activity.titleView.startAnimation(localAnimation3);
				this.activity.gestureView.showWrongPattern(1300L);
			}
		}
	}
}
