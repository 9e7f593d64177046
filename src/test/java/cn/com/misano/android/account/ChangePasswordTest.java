/*
 * Drives the change-password screen, opened from the safety settings, against the test server. A
 * wrong old password must bring back the server's dialog and leave the stored password alone. A
 * right one must open the success screen with the same mode and update the server's user. Mode 0
 * is the login password and mode 1 the trade password; the assertions show newUser gives abc123 as
 * the login password.
 */
package cn.com.misano.android.account;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.ChangePasswordActivity;
import cn.com.misano.android.activity.PayOKActivity;
import cn.com.misano.android.activity.SafeSettingActivity;
import sapp.State;

/** Changing the login and the trade password, the old one checked by the server. */
public class ChangePasswordTest extends AccountTestBase {

	/**
	 * Checks the mode carried by the started intent before opening the screen with that very
	 * intent, so a row wired to the wrong mode fails here.
	 */
	private ChangePasswordActivity openFromSettings(int row, int mode) {
		SafeSettingActivity settings = open(SafeSettingActivity.class, new Intent());
		click(settings.findViewById(row));
		Intent change = awaitStarted(settings, ChangePasswordActivity.class);
		assertEquals(mode, change.getIntExtra("changePwdType", -1));
		return open(ChangePasswordActivity.class, change);
	}

	/**
	 * Types the same new password into both new fields, so only the old password decides the
	 * result.
	 */
	private static void fill(ChangePasswordActivity change, String old, String pass) {
		type(change, R.id.edt_oldpwd, old);
		type(change, R.id.edt_newpwd, pass);
		type(change, R.id.edt_newrepwd, pass);
		click(change.findViewById(R.id.changepassword_btn_confirm));
	}

	/**
	 * Polls until the latest dialog exists and has its message view, since it may not be there yet
	 * when the click returns, then reads that text.
	 */
	private static String dialogText() {
		await(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.message_content_text) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(R.id.message_content_text)).getText().toString();
	}

	@Test
	public void changeLoginPassword() {
		State.User u = newUser("123456");
		logIn(u.account, "abc123");
		ChangePasswordActivity change = openFromSettings(R.id.modify_login_pwd_layout, 0);
		fill(change, "abc999", "xyz789");
		assertEquals("原登录密码错误", dialogText());
		// The refused attempt left the server's login password as it was; the same screen is then
		// reused for the right attempt.
		assertEquals("abc123", u.pass);

		fill(change, "abc123", "xyz789");
		assertEquals(0, awaitStarted(change, PayOKActivity.class).getIntExtra("changePwdType", -1));
		assertEquals("xyz789", u.pass);
	}

	@Test
	public void changeTradePassword() {
		State.User u = newUser("123456");
		logIn(u.account, "abc123");
		ChangePasswordActivity change = openFromSettings(R.id.modify_trade_pwd_layout, 1);
		fill(change, "654321", "135790");
		assertEquals("原交易密码错误", dialogText());
		assertEquals("123456", u.fundPass);

		fill(change, "123456", "135790");
		assertEquals(1, awaitStarted(change, PayOKActivity.class).getIntExtra("changePwdType", -1));
		assertEquals("135790", u.fundPass);
	}

	@Test
	public void newPasswordEqualToTheOldIsRefused() {
		State.User u = newUser("123456");
		logIn(u.account, "abc123");
		ChangePasswordActivity change = openFromSettings(R.id.modify_login_pwd_layout, 0);
		// The equal password is refused with a toast rather than a server dialog, and the server's
		// password is unchanged.
		fill(change, "abc123", "abc123");
		assertEquals("修改的新密码不能与旧密码相同", ShadowToast.getTextOfLatestToast());
		assertEquals("abc123", u.pass);
	}
}
