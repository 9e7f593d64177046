/*
 * Resets the trade password from the safety settings. The row with id set_gesture_layout opens the
 * reset screen with changePwdType 2, and the logged-in mobile is already in its phone field. An
 * SMS code is requested and read from the server's smsCodes under fundPass: plus the mobile, then
 * the code and a new password are submitted on the input screen. A wrong code still reaches the
 * input screen and is refused at its submit, while a mismatched confirmation is refused on the
 * device.
 */
package cn.com.misano.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.PayOKActivity;
import cn.com.misano.android.activity.ResetTradingPasswordActivity;
import cn.com.misano.android.activity.ResetTradingPasswordInputActivity;
import cn.com.misano.android.activity.SafeSettingActivity;
import sapp.State;

/** The trade password reset by SMS code, from the safety settings. */
public class ResetTradingPasswordTest extends AccountTestBase {

	private ResetTradingPasswordActivity openFromSettings() {
		SafeSettingActivity settings = open(SafeSettingActivity.class, new Intent());
		click(settings.findViewById(R.id.set_gesture_layout));
		Intent reset = awaitStarted(settings, ResetTradingPasswordActivity.class);
		// The row must pass mode 2 before the reset screen is opened with that same intent.
		assertEquals(2, reset.getIntExtra("changePwdType", -1));
		return open(ResetTradingPasswordActivity.class, reset);
	}

	@Test
	public void resetTradePasswordBySmsCode() {
		State.User u = newUser("123456");
		logIn(u.account, "abc123");
		ResetTradingPasswordActivity reset = openFromSettings();
		// The phone field shows the session's mobile, which logIn has already checked.
		assertEquals(u.mobile,
				((EditText) reset.findViewById(R.id.reset_trading_password_phone_number)).getText().toString());
		Button send = (Button) reset.findViewById(R.id.reset_trading_password_get_code);
		click(send);
		// Waits for the disabled send button's countdown before reading the server's code.
		await(() -> !send.isEnabled() && send.getText().toString().endsWith("秒后重发"));
		String code = server.state.smsCodes.get("fundPass:" + u.mobile);
		assertNotNull(code);

		type(reset, R.id.reset_trading_password_verify_code, code);
		click(reset.findViewById(R.id.reset_trading_password_confirm_button));
		Intent next = awaitStarted(reset, ResetTradingPasswordInputActivity.class);
		assertEquals(2, next.getIntExtra("changePwdType", -1));

		ResetTradingPasswordInputActivity input = open(ResetTradingPasswordInputActivity.class, next);
		type(input, R.id.reset_trading_password_input_new, "777888");
		type(input, R.id.reset_trading_password_input_confirm, "777888");
		click(input.findViewById(R.id.reset_trading_password_input_submit));
		// Success opens PayOK with the same mode 2, and the server's trade password is the new
		// one.
		assertEquals(2, awaitStarted(input, PayOKActivity.class).getIntExtra("changePwdType", -1));
		assertEquals("777888", u.fundPass);
	}

	@Test
	public void wrongCodeIsRefused() {
		State.User u = newUser("123456");
		logIn(u.account, "abc123");
		ResetTradingPasswordActivity reset = openFromSettings();
		Button send = (Button) reset.findViewById(R.id.reset_trading_password_get_code);
		click(send);
		await(() -> !send.isEnabled());
		String code = server.state.smsCodes.get("fundPass:" + u.mobile);
		// A code sure to differ: 00000 unless the sent code is 00000, then 11111.
		type(reset, R.id.reset_trading_password_verify_code, code.equals("00000") ? "11111" : "00000");
		click(reset.findViewById(R.id.reset_trading_password_confirm_button));
		ResetTradingPasswordInputActivity input = open(ResetTradingPasswordInputActivity.class,
				awaitStarted(reset, ResetTradingPasswordInputActivity.class));
		type(input, R.id.reset_trading_password_input_new, "777888");
		type(input, R.id.reset_trading_password_input_confirm, "777888");
		click(input.findViewById(R.id.reset_trading_password_input_submit));
		assertEquals("验证码输入错误", awaitMessage());
		// The refused reset leaves the trade password newUser gave.
		assertEquals("123456", u.fundPass);
	}

	@Test
	public void differentConfirmationIsRefused() {
		State.User u = newUser("123456");
		logIn(u.account, "abc123");
		// The input screen is opened directly with the extras the reset screen passes, skipping
		// the SMS step.
		Intent intent = new Intent().putExtra("changePwdType", 2).putExtra("userName", u.account);
		ResetTradingPasswordInputActivity input = open(ResetTradingPasswordInputActivity.class, intent);
		type(input, R.id.reset_trading_password_input_new, "111222");
		type(input, R.id.reset_trading_password_input_confirm, "111333");
		click(input.findViewById(R.id.reset_trading_password_input_submit));
		assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
		// The mismatch is refused with a toast, and the server's trade password stays as it was.
		assertEquals("123456", u.fundPass);
	}
}
