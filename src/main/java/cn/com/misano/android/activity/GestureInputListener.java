/*
 * Handles a finished gesture on GestureEditActivity, branching on gestureType. Types 0, 2 and 5,
 * and types 3 and 4, check the pattern against the stored digest in savedGesture, while type 1
 * records a new pattern over two draws. Misses in the checking branches share the activity's stage
 * counter, and the fifth miss clears the stored gesture and the session and returns to
 * LoginActivity. Stored gestures are StringHelper.md5 digests in User rows selected by the
 * session's mobile number.
 */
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

	GestureInputListener(GestureEditActivity gestureEditActivity) {
		activity = gestureEditActivity;
	}

	public final void onPasswordEntered(String pattern) {
		if ((activity.gestureType == 0)
				|| (activity.gestureType == 2)
				|| (activity.gestureType == 5)) {
			// A pattern failing hasText gets an error title and showWrongPattern(0) without
			// counting as a miss.
			if (!GestureEditActivity.hasText(pattern)) {
				this.activity.titleView.setText(Html
						.fromHtml("<font color='#ff3333'>密码错误，请重新验证</font>"));
				this.activity.gestureView.showWrongPattern(0L);
				return;
			}
			if (!this.activity.savedGesture.equals(StringHelper.md5(pattern))) {
				// Five misses end the session: with stage at 4, one more miss makes it 5 and takes
				// the logout path.
				this.activity.stage++;
				if (this.activity.stage == 5) {
					Toast.makeText(activity, "输入错误，请重新登录",
							Toast.LENGTH_SHORT).show();
					// Blanks the gesture on the row for the session's mobile, clears the session,
					// closes all activities through AppManager and opens LoginActivity with
					// fromActivity 4.
					User user = new User();
					user.setGesture("");
					this.activity.database.update(user,
							"mobile = '" + this.activity.sessionManager.getMobile() + "'");
					this.activity.sessionManager.clearSession();
					this.activity.sessionManager.setAccountFlag("1");
					this.activity.finish();
					AppManager.finishAll();
					Bundle extras = new Bundle();
					extras.putInt("fromActivity", 4);
					this.activity.openActivityWithExtras(LoginActivity.class, extras);
					if (SAccountActivity.instance != null ) {
						SAccountActivity.instance.closePage();
					}
					return;
				}
				// Below five misses, the title shows 5 - stage tries left, so after the second
				// miss it reads 3, then shakes.
				this.activity.cancelButton.setClickable(true);
				this.activity.titleView.setText("密码错误，请重新验证，还有"
						+ (5 - this.activity.stage) + "次机会");
				Animation shake = AnimationUtils.loadAnimation(activity,
						R.anim.shake_x);
				this.activity.titleView.startAnimation(shake);
				this.activity.gestureView.showWrongPattern(1300L);
				return;
			}
			// On a match, type 0 also blanks the stored gesture and hides the SAccountActivity
			// gesture layer, type 2 opens HomeActivity, and all three types finish.
			Toast.makeText(activity, "解锁成功", Toast.LENGTH_SHORT).show();
			this.activity.gestureView.showWrongPattern(0L);
			if (this.activity.gestureType == 0) {
				User user = new User();
				user.setGesture("");
				this.activity.database.update(user,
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
			// A pattern failing isLongEnough is rejected at either draw, leaving awaitingDraw as
			// it was.
			if (!GestureEditActivity.isLongEnough(pattern)) {
				this.activity.titleView.setText(Html
						.fromHtml("<font color='#ff3333'>最少链接6个点, 请重新输入</font>"));
				this.activity.gestureView.showWrongPattern(0L);
				return;
			}
			// First draw: keep the raw pattern for comparison, leave the awaiting state and ask
			// for a second draw; the hint becomes clickable.
			if (this.activity.awaitingDraw) {
				this.activity.drawnGesture = pattern;
				GestureEditActivity.clearAwaitingDraw(this.activity);
				this.activity.gestureView.showWrongPattern(0L);
				this.activity.hintView.setClickable(true);
				this.activity.hintView.setText("重新设置手势密码");
				this.activity.titleView.setText("再次绘制解锁图案");
			} else if (pattern.equals(this.activity.drawnGesture)) {
				Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
				this.activity.gestureView.showWrongPattern(0L);
				this.activity.finish();
				// Scans all stored Users for the session's mobile to choose between updating that
				// row and saving a new one filled from the session.
				List users = this.activity.database.findAll(User.class);
				boolean stored = false;
				for (int i = 0; i < users.size(); i++) {
					if (this.activity.sessionManager.getMobile().equals(((User) users.get(i)).getMobile())) {
						stored = true;
					}
				}
				if (stored) {
					User user = new User();
					user.setGesture(StringHelper
							.md5(pattern));
					this.activity.database.update(user, "mobile = '"
							+ this.activity.sessionManager.getMobile()
							+ "'");
				} else {
					User user = new User();
					user.setGesture(StringHelper.md5(pattern));
					user.setMobile(this.activity.sessionManager.getMobile());
					user.setName(this.activity.sessionManager.getUserName());
					user.setIdcard(this.activity.sessionManager.getIdCard());
					this.activity.database.save(user);
				}
				SAccountActivity.showGestureLayer();
			} else {
				// A mismatch keeps drawnGesture, so the next draw is compared against the first
				// draw again.
				this.activity.titleView.setText(Html
						.fromHtml("<font color='#ff3333'>与上一次绘制不一致，请重新绘制</font>"));
				Animation shake = AnimationUtils.loadAnimation(activity,
						R.anim.shake_x);
				this.activity.titleView.startAnimation(shake);
				this.activity.gestureView.showWrongPattern(1300L);
			}
			GestureEditActivity.noOp();
			return;
		}
		if ((this.activity.gestureType == 3)
				|| (this.activity.gestureType == 4)) {
			// A match under type 3 opens GestureEditActivity with gestureType 1 to set a new
			// pattern; under type 4 it writes this pattern's digest to the user row.
			if (this.activity.savedGesture.equals(StringHelper
					.md5(pattern))) {
				Toast.makeText(activity, "手势验证成功", Toast.LENGTH_SHORT).show();
				this.activity.gestureView.showWrongPattern(0L);
				if (this.activity.gestureType == 3) {
					Bundle extras = new Bundle();
					extras.putInt("gestureType", 1);
					this.activity.openActivityWithExtras(GestureEditActivity.class, extras);
				}
				if (this.activity.gestureType == 4) {
					User user = new User();
					user.setGesture(StringHelper
							.md5(pattern));
					this.activity.database.update(user,
							"mobile = '" + this.activity.sessionManager.getMobile() + "'");
				}
				this.activity.finish();
			} else {
				// Misses here share the stage counter and five-try limit of the first branch.
				this.activity.stage++;
				if (this.activity.stage == 5) {
					Toast.makeText(activity, "输入错误，请重新登录",
							Toast.LENGTH_SHORT).show();
					User user = new User();
					user.setGesture("");
					this.activity.database.update(user,
							"mobile = '" + this.activity.sessionManager.getMobile() + "'");
					this.activity.sessionManager.clearSession();
					this.activity.sessionManager.setAccountFlag("1");
					this.activity.finish();
					AppManager.finishAll();
					Bundle extras = new Bundle();
					extras.putInt("fromActivity", 4);
					this.activity.openActivityWithExtras(LoginActivity.class, extras);
					if (SAccountActivity.instance != null ) {
						SAccountActivity.instance.closePage();
					}
					return;
				}
				this.activity.cancelButton.setClickable(true);
				this.activity.titleView.setText("密码错误，请重新验证，还有"
						+ (5 - this.activity.stage) + "次机会");
				Animation shake = AnimationUtils.loadAnimation(activity,
						R.anim.shake_x);
				this.activity.titleView.startAnimation(shake);
				this.activity.gestureView.showWrongPattern(1300L);
			}
		}
	}
}
