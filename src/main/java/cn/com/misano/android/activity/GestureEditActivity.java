/*
 * Shows a pattern-lock screen whose layout and button handling depend on the gestureType extra.
 * Types 1 and 4 get the set-gesture title, and 0, 2, 3 and 5 get the verify title. onResume
 * reloads the stored gesture for the session's mobile into savedGesture and marks the gesture
 * screen as started; onDestroy clears that mark. The forget and cancel buttons both clear the
 * session and restart at LoginActivity, and back navigation is blocked for types 0 and 2. Pattern
 * input goes through a PatternLockView that reports to GestureInputListener.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.AppManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.user.User;
import cn.com.misano.android.view.NavigationBarView;
import cn.com.misano.android.view.PatternLockView;

import java.util.List;

public class GestureEditActivity extends BaseActivity
  implements View.OnClickListener
{
  public static boolean gestureLocked = false;
  private NavigationBarView navigationBar;
  TextView titleView;
  TextView hintView;
  TextView cancelButton;
  private TextView confirmButton;
  private FrameLayout gestureContainer;
  PatternLockView gestureView;
  /**
   * Starts true. Tapping the hint in type 1 sets it back to true only after clearAwaitingDraw has
   * made it false.
   */
  boolean awaitingDraw = true;
  String drawnGesture = null;
  /**
   * Kept as 1 only when the Intent has no extras at all.
   */
  int gestureType = 1;
  int stage = 0;
  String savedGesture = "";

  /**
   * True for any non-null, non-empty string.
   */
  static boolean hasText(String s) {
    return !TextUtils.isEmpty(s);
  }

  static void noOp() {}

  // A drawn pattern is accepted once it has at least six characters
  static boolean isLongEnough(String s) {
    // s must not be null. "12345" gives false and "123456" gives true.
    return s.length() >= 6;
  }

  static void clearAwaitingDraw(GestureEditActivity activity) {
    activity.awaitingDraw = false;
  }

  @Override
  public void onBackPressed() {
    // Back is ignored for types 0 and 2, while the verify types 3 and 5 still allow it.
    if ((this.gestureType != 2) && (this.gestureType != 0))
      super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
	// Acts only in type 1 once awaitingDraw is false, putting the prompt back to the first-draw
	// text.
	case R.id.create_gesture_alt:
		if ((this.gestureType == 1) && (!this.awaitingDraw)) {
			this.awaitingDraw = true;
			this.titleView.setText("绘制解锁图案");
			this.hintView.setText("设置手势密码，防止他人未经授权查看");
		}
		break;
	// Forget-gesture path: blanks the stored gesture for the session's mobile, clears the session,
	// sets the account flag to "1", finishes all activities and opens LoginActivity with
	// fromActivity 4. Type 2 returns before closing SAccountActivity.instance.
	case R.id.drop_gesture:
		if (this.gestureType == 2) {
			User user = new User();
			user.setGesture("");
			// The row is matched on the mobile column using the session's mobile.
			this.database.update(user, "mobile = '" + this.sessionManager.getMobile() + "'");
			finish();
			this.sessionManager.clearSession();
			this.sessionManager.setAccountFlag("1");
			AppManager.finishAll();
			Bundle bundle = new Bundle();
			bundle.putInt("fromActivity", 4);
			launchActivity(LoginActivity.class, bundle, -1);
			return;
		}
		User user = new User();
		user.setGesture("");
		this.database.update(user, "mobile = '" + this.sessionManager.getMobile() + "'");
		finish();
		this.sessionManager.clearSession();
		this.sessionManager.setAccountFlag("1");
		AppManager.finishAll();
		Bundle dropExtras = new Bundle();
		dropExtras.putInt("fromActivity", 4);
		launchActivity(LoginActivity.class, dropExtras, -1);
		if (SAccountActivity.instance != null) {
		  SAccountActivity.instance.closePage();
		}
		return;
	// Cancel path: same steps as the forget path, except the stored gesture is kept and the
	// account flag is not set.
	case R.id.cancel_button:
		if (this.gestureType == 2) {
			this.sessionManager.clearSession();
			finish();
			AppManager.finishAll();

			Bundle bundle = new Bundle();
			bundle.putInt("fromActivity", 4);
			launchActivity(LoginActivity.class, bundle, -1);
			return;
		}
		this.sessionManager.clearSession();
		finish();
		AppManager.finishAll();

		Bundle cancelExtras = new Bundle();
		cancelExtras.putInt("fromActivity", 4);
		launchActivity(LoginActivity.class, cancelExtras, -1);
		if (SAccountActivity.instance != null) {
		  SAccountActivity.instance.closePage();
		}
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gesture_edit);
    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();

    if (bundle != null) {
      // getInt yields 0 when the key is missing, so extras without gestureType switch the screen
      // to verify type 0.
      this.gestureType = bundle.getInt("gestureType");
    }
    this.navigationBar = ((NavigationBarView)findViewById(R.id.gesture_nav_bar));

    this.navigationBar.setCenterLabelVisibility(View.VISIBLE);
    switch (this.gestureType) {
    case 1:
      this.navigationBar.setCenterText("设置手势密码");
      this.navigationBar.setLeftIconVisibility(View.VISIBLE);
      this.navigationBar.setLeftIconResource(R.drawable.back_icon);
      break;
    case 4:
      this.navigationBar.setCenterText("设置手势密码");
      this.navigationBar.setLeftIconVisibility(View.VISIBLE);
      this.navigationBar.setLeftIconResource(R.drawable.back_icon);
      break;
    case 0:
    case 3:
      this.navigationBar.setCenterText("验证手势密码");
      this.navigationBar.setLeftIconVisibility(View.VISIBLE);
      this.navigationBar.setLeftIconResource(R.drawable.back_icon);
      break;
    case 5:
    // Types 5 and 2 set only the title and leave the back icon unconfigured.
    case 2:
      this.navigationBar.setCenterText("验证手势密码");
    }
    this.navigationBar.getLeftIcon().setOnClickListener(new GestureEditBackListener(this));

    this.hintView = ((TextView)findViewById(R.id.create_gesture_alt));
    this.hintView.setOnClickListener(this);
    // setOnClickListener makes the view clickable, so this call must come after it to leave the
    // hint unclickable.
    this.hintView.setClickable(false);

    this.cancelButton = ((TextView)findViewById(R.id.cancel_button));
    this.cancelButton.setOnClickListener(this);

    this.confirmButton = ((TextView)findViewById(R.id.drop_gesture));
    this.confirmButton.setOnClickListener(this);

    this.titleView = ((TextView)findViewById(R.id.gesture_text_view));
    this.gestureContainer = ((FrameLayout)findViewById(R.id.gesture_container));
    switch (this.gestureType) {
    // Types 1 and 4 fall outside these cases and keep the layout's own visibilities.
    case 0:
      this.hintView.setVisibility(View.GONE);
      this.cancelButton.setVisibility(View.GONE);
      this.confirmButton.setVisibility(View.VISIBLE);

      break;
    case 2:
      this.hintView.setVisibility(View.GONE);
      this.cancelButton.setVisibility(View.VISIBLE);
      this.confirmButton.setVisibility(View.VISIBLE);

      break;
    case 3:
      this.hintView.setVisibility(View.GONE);
      this.cancelButton.setVisibility(View.GONE);
      this.confirmButton.setVisibility(View.VISIBLE);

      break;
    case 5:
      this.hintView.setVisibility(View.GONE);
      this.cancelButton.setVisibility(View.VISIBLE);
      this.confirmButton.setVisibility(View.VISIBLE);

      break;
    case 1:
    case 4:
    }

    // The lock view gets an empty string and a listener bound to this activity, then is attached
    // into the container.
    this.gestureView = new PatternLockView(this, "", new GestureInputListener(this));
    this.gestureView.attachTo(this.gestureContainer);
  }

  @Override
  protected void onDestroy()
  {
    this.sessionManager.setGestureStarted(null);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      // For any type except 2, the back key returns false without reaching super. For type 2 the
      // activity finishes and the key still goes to super.
      if (this.gestureType != 2) {
        return false;
      }if (this.gestureType == 2)
        finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onResume()
  {
    this.sessionManager.setGestureStarted("1");
    this.sessionManager.setHomeKey("0");
    this.savedGesture = "";
    // Scans every stored user and keeps the gesture of the last one whose mobile matches the
    // session; savedGesture stays an empty string if none match.
    List<User> users = this.database.findAll(User.class);
    for (int i = 0; i < users.size(); i++) {
      User user = users.get(i);
      if (user.getMobile().equals(this.sessionManager.getMobile())) {
    	  this.savedGesture = user.getGesture();
      }
    }
    super.onResume();
  }
}
