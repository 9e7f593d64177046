/*
 * Checks the wiring of the account and safety screens after a login. The password row of the
 * account screen opens the safety settings, whose three rows start their screens with
 * changePwdType 0, 1 and 2. With no gesture stored, the gesture switch starts the setting screen
 * with gestureType 1. Only the settings screen is opened; the other started intents are just
 * checked.
 */
package cn.com.misano.android.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.ChangePasswordActivity;
import cn.com.misano.android.activity.GestureEditActivity;
import cn.com.misano.android.activity.ResetTradingPasswordActivity;
import cn.com.misano.android.activity.SAccountActivity;
import cn.com.misano.android.activity.SafeSettingActivity;
import sapp.State;

/** The safety settings rows and the gesture switch beside them each reach their screen. */
public class SafeSettingTest extends AccountTestBase {

	@Test
	public void eachRowAndTheGestureSwitchReachTheirScreen() {
		State.User u = newUser("123456");
		logIn(u.account, "abc123");
		SAccountActivity account = open(SAccountActivity.class, new Intent());

		click(account.findViewById(R.id.security_account_password_row));
		SafeSettingActivity settings = open(SafeSettingActivity.class,
				awaitStarted(account, SafeSettingActivity.class));
		click(settings.findViewById(R.id.modify_login_pwd_layout));
		// Each click is followed by awaitStarted on the same settings screen, so the three rows
		// are checked one after another.
		assertEquals(0, awaitStarted(settings, ChangePasswordActivity.class).getIntExtra("changePwdType", -1));
		click(settings.findViewById(R.id.modify_trade_pwd_layout));
		assertEquals(1, awaitStarted(settings, ChangePasswordActivity.class).getIntExtra("changePwdType", -1));
		click(settings.findViewById(R.id.set_gesture_layout));
		assertEquals(2, awaitStarted(settings, ResetTradingPasswordActivity.class).getIntExtra("changePwdType", -1));

		// No gesture stored yet: the switch opens the screen that sets one.
		click(account.findViewById(R.id.security_account_gesture_switch));
		assertEquals(1, awaitStarted(account, GestureEditActivity.class).getExtras().getInt("gestureType"));
	}
}
