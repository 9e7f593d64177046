/*
 * Walks the forgotten-login-password path from the login screen. The phone field asks the test
 * server for an SMS code, which the test reads from the server's smsCodes map under the key
 * loginPass: plus the mobile. The code is then sent, and a new password is submitted on the next
 * screen; every step carries changePwdType 3. A right code changes the server's password, so a
 * fresh login with it succeeds. A wrong code still reaches the input screen and is refused at its
 * submit.
 */
package cn.com.misano.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.FindPasswordActivity;
import cn.com.misano.android.activity.LoginActivity;
import cn.com.misano.android.activity.PayOKActivity;
import cn.com.misano.android.activity.ResetTradingPasswordInputActivity;
import sapp.State;

/** A forgotten login password is reset by SMS code and then works. */
public class FindPasswordTest extends AccountTestBase {

	/**
	 * The forget link must pass changePwdType 3 on to the find screen, which is then opened with
	 * that same intent.
	 */
	private FindPasswordActivity openFromLogin() {
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("fromActivity", 5));
		click(login.findViewById(R.id.tv_mine_forget_pwd));
		Intent find = awaitStarted(login, FindPasswordActivity.class);
		assertEquals(3, find.getIntExtra("changePwdType", -1));
		return open(FindPasswordActivity.class, find);
	}

	@Test
	public void resetLoginPasswordBySmsCodeThenLogIn() {
		State.User u = newUser("123456");
		FindPasswordActivity find = openFromLogin();
		type(find, R.id.input_edit_field, u.account);
		Button send = (Button) find.findViewById(R.id.phone_verify_code_button);
		click(send);
		// Waiting for the disabled button with its countdown text makes sure the send click was
		// handled before the code is read from the server.
		await(() -> !send.isEnabled() && send.getText().toString().endsWith("秒后重发"));
		String code = server.state.smsCodes.get("loginPass:" + u.mobile);
		assertNotNull(code);

		type(find, R.id.verfication_code_field, code);
		click(find.findViewById(R.id.submit_button));
		Intent next = awaitStarted(find, ResetTradingPasswordInputActivity.class);
		assertEquals(3, next.getIntExtra("changePwdType", -1));
		// The account typed on the find screen travels on as userName to the input screen.
		assertEquals(u.account, next.getStringExtra("userName"));

		ResetTradingPasswordInputActivity input = open(ResetTradingPasswordInputActivity.class, next);
		type(input, R.id.reset_trading_password_input_new, "newpass9");
		type(input, R.id.reset_trading_password_input_confirm, "newpass9");
		click(input.findViewById(R.id.reset_trading_password_input_submit));
		assertEquals(3, awaitStarted(input, PayOKActivity.class).getIntExtra("changePwdType", -1));
		assertEquals("newpass9", u.pass);

		// logIn asserts the session's mobile, which shows the new password is accepted.
		logIn(u.account, "newpass9");
	}

	@Test
	public void wrongCodeIsRefused() {
		State.User u = newUser("123456");
		FindPasswordActivity find = openFromLogin();
		type(find, R.id.input_edit_field, u.account);
		Button send = (Button) find.findViewById(R.id.phone_verify_code_button);
		click(send);
		await(() -> !send.isEnabled());
		String code = server.state.smsCodes.get("loginPass:" + u.mobile);
		// Picks a code sure to differ from the real one: 00000 if the sent code is anything else,
		// otherwise 11111.
		type(find, R.id.verfication_code_field, code.equals("00000") ? "11111" : "00000");
		click(find.findViewById(R.id.submit_button));
		// The device never holds the code: the server checks it with the new password.
		ResetTradingPasswordInputActivity input = open(ResetTradingPasswordInputActivity.class,
				awaitStarted(find, ResetTradingPasswordInputActivity.class));
		type(input, R.id.reset_trading_password_input_new, "newpass9");
		type(input, R.id.reset_trading_password_input_confirm, "newpass9");
		click(input.findViewById(R.id.reset_trading_password_input_submit));
		assertEquals("验证码输入错误", awaitMessage());
		assertEquals("abc123", u.pass);
		// The refusal leaves the stored code unchanged, as well as the password.
		assertEquals(code, server.state.smsCodes.get("loginPass:" + u.mobile));
	}
}
