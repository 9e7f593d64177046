/*
 * Walks registration from the login screen's register button. The mobile gets an SMS code, kept by
 * the test server under reg: plus the mobile. The form is then filled and sent, and a successful
 * registration logs in and opens the trade password screen with changePwdType 5. Setting that
 * password opens the success screen, whose first button goes home with fromActivity 0. A wrong
 * code is refused by the server and a mismatched confirmation by the device; either way no server
 * user exists for the mobile.
 */
package cn.com.misano.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.LoginActivity;
import cn.com.misano.android.activity.RegisterActivity;
import cn.com.misano.android.activity.RegisterLicenseActivity;
import cn.com.misano.android.activity.RegisterSuccessActivity;
import cn.com.misano.android.activity.ResetTradingPasswordInputActivity;
import cn.com.misano.android.manager.SessionStore;
import sapp.State;

/** Registration, from the login screen's register button to the trade password and on. */
public class RegisterTest extends AccountTestBase {

	/**
	 * Opens login, presses register, and opens the register screen with the intent login started.
	 */
	private RegisterActivity openFromLogin() {
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("fromActivity", 5));
		click(login.findViewById(R.id.mine_register));
		return open(RegisterActivity.class, awaitStarted(login, RegisterActivity.class));
	}

	/**
	 * Types the mobile, asks for a code, waits for the countdown on the disabled button and reads
	 * the code the test server stored; a missing code fails here.
	 */
	private String requestCode(RegisterActivity reg, String mobile) {
		type(reg, R.id.register_mobile, mobile);
		Button send = (Button) reg.findViewById(R.id.register_verify_code_send);
		click(send);
		await(() -> !send.isEnabled() && send.getText().toString().endsWith("秒后重发"));
		String code = server.state.smsCodes.get("reg:" + mobile);
		assertNotNull(code);
		return code;
	}

	@Test
	public void newUserRegistersSetsATradePasswordAndGoesOn() {
		RegisterActivity reg = openFromLogin();
		String mobile = newMobile();
		String code = requestCode(reg, mobile);

		click(reg.findViewById(R.id.register_protocol));
		Intent license = awaitStarted(reg, RegisterLicenseActivity.class);
		// The protocol link opens the license screen with xieyi 0.
		assertEquals("0", license.getStringExtra("xieyi"));
		open(RegisterLicenseActivity.class, license);

		type(reg, R.id.register_verify_code, code);
		type(reg, R.id.register_name, "王五");
		// For an 11-digit mobile, substring(7) keeps its last four digits, so the id number has 18
		// characters and changes with the mobile.
		type(reg, R.id.register_idcard, "11010119900202" + mobile.substring(7));
		type(reg, R.id.register_password, "pass1234");
		type(reg, R.id.register_password_confirm, "pass1234");
		click(reg.findViewById(R.id.register_login));

		Intent next = awaitStarted(reg, ResetTradingPasswordInputActivity.class);
		assertEquals(5, next.getIntExtra("changePwdType", -1));
		State.User u = server.state.users.get(mobile);
		assertNotNull(u);
		assertEquals("pass1234", u.pass);
		assertEquals("-1", u.riskLevel);
		// The server made the user with the typed password and risk level -1, and its token is
		// already in the session before the trade password is set.
		assertEquals(u.token, SessionStore.getInstance().getToken());

		ResetTradingPasswordInputActivity set = open(ResetTradingPasswordInputActivity.class, next);
		type(set, R.id.reset_trading_password_input_new, "246810");
		type(set, R.id.reset_trading_password_input_confirm, "246810");
		click(set.findViewById(R.id.reset_trading_password_input_submit));

		RegisterSuccessActivity done = open(RegisterSuccessActivity.class,
				awaitStarted(set, RegisterSuccessActivity.class));
		assertEquals("246810", u.fundPass);
		// The register screen is finishing by the time the success screen opens, and the session
		// holds the new mobile.
		assertTrue(reg.isFinishing());
		assertTrue(SessionStore.getInstance().isLoggedIn());
		assertEquals(mobile, SessionStore.getInstance().getMobile());

		click(done.findViewById(R.id.register_success_first_button));
		assertEquals(0, awaitStarted(done, HomeActivity.class).getIntExtra("fromActivity", -1));
	}

	@Test
	public void wrongCodeIsRefusedByTheServer() {
		RegisterActivity reg = openFromLogin();
		String mobile = newMobile();
		String code = requestCode(reg, mobile);
		// 00000 unless that is the real code, then 11111, so the typed code always differs from
		// the sent one.
		type(reg, R.id.register_verify_code, code.equals("00000") ? "11111" : "00000");
		type(reg, R.id.register_name, "王五");
		type(reg, R.id.register_idcard, "110101199004040044");
		type(reg, R.id.register_password, "pass1234");
		type(reg, R.id.register_password_confirm, "pass1234");
		click(reg.findViewById(R.id.register_login));
		assertEquals("验证码输入错误", awaitMessage());
		// The server created no user for the refused registration.
		assertNull(server.state.users.get(mobile));
	}

	@Test
	public void mismatchedConfirmationIsRefused() {
		RegisterActivity reg = openFromLogin();
		String mobile = newMobile();
		String code = requestCode(reg, mobile);
		type(reg, R.id.register_verify_code, code);
		type(reg, R.id.register_name, "王五");
		type(reg, R.id.register_idcard, "110101199003030033");
		type(reg, R.id.register_password, "pass1234");
		type(reg, R.id.register_password_confirm, "pass4321");
		click(reg.findViewById(R.id.register_login));
		// The mismatch is caught with a toast; no user is created and the screen stays open.
		assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
		assertNull(server.state.users.get(mobile));
		assertFalse(reg.isFinishing());
	}
}
