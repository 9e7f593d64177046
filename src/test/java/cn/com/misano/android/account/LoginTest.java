/*
 * Exercises the login screen against the test server. A good login stores the token, the user name
 * and the saved account in SessionStore, then goes where fromActivity says. A user without a trade
 * password is sent to set one first. Bad input is refused either by the server's dialog or by a
 * local toast, and the back icon's target also depends on fromActivity.
 */
package cn.com.misano.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.LoginActivity;
import cn.com.misano.android.activity.MyPositionActivity;
import cn.com.misano.android.activity.ResetTradingPasswordInputActivity;
import cn.com.misano.android.manager.SessionStore;
import sapp.State;

/** The login screen. */
public class LoginTest extends AccountTestBase {

	@Test
	public void loginStoresTheSessionAndGoesWhereTheUserCameFrom() {
		State.User u = newUser("123456");
		// "我要卖" opens login with fromActivity 1; after login the positions screen opens.
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("fromActivity", 1));
		type(login, R.id.et_mine_login_name, u.account);
		type(login, R.id.et_mine_login_pwd, "abc123");
		click(login.findViewById(R.id.mine_login));

		// fromActivity 1 sends the user on to the positions screen after login, and the login
		// screen finishes.
		awaitStarted(login, MyPositionActivity.class);
		assertTrue(login.isFinishing());
		SessionStore session = SessionStore.getInstance();
		assertTrue(session.isLoggedIn());
		assertEquals(u.token, session.getToken());
		assertEquals(u.name, session.getUserName());
		// The saved name is the account as typed, while getUserName holds the server's name for
		// the user.
		assertEquals(u.account, session.getSaveName());
	}

	@Test
	public void firstLoginWithoutTradePasswordSetsOne() {
		// A null argument gives a user with no trade password, and the login answers by asking for
		// one with changePwdType 4.
		State.User u = newUser(null);
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("fromActivity", 5));
		type(login, R.id.et_mine_login_name, u.account);
		type(login, R.id.et_mine_login_pwd, "abc123");
		click(login.findViewById(R.id.mine_login));

		Intent next = awaitStarted(login, ResetTradingPasswordInputActivity.class);
		assertEquals(4, next.getIntExtra("changePwdType", -1));
		// Login stays open while the trade password is set, and is finishing once that step has
		// opened home.
		assertFalse(login.isFinishing());

		ResetTradingPasswordInputActivity set = open(ResetTradingPasswordInputActivity.class, next);
		type(set, R.id.reset_trading_password_input_new, "654321");
		type(set, R.id.reset_trading_password_input_confirm, "654321");
		click(set.findViewById(R.id.reset_trading_password_input_submit));

		awaitStarted(set, HomeActivity.class);
		assertEquals("654321", u.fundPass);
		assertTrue(login.isFinishing());
		assertTrue(SessionStore.getInstance().isLoggedIn());
		assertEquals(u.mobile, SessionStore.getInstance().getMobile());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		State.User u = newUser("123456");
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("fromActivity", 2));
		type(login, R.id.et_mine_login_name, u.account);
		type(login, R.id.et_mine_login_pwd, "wrong1");
		click(login.findViewById(R.id.mine_login));

		// Waits until the latest dialog has its message view before reading the server's message.
		await(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.message_content_text) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("账号或密码错误",
				((TextView) dialog.findViewById(R.id.message_content_text)).getText().toString());
		assertFalse(login.isFinishing());
		// A refused login stores no session.
		assertFalse(SessionStore.getInstance().isLoggedIn());
	}

	@Test
	public void emptyFieldsAreRefused() {
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("fromActivity", 2));
		// An empty name is reported before anything about the password.
		type(login, R.id.et_mine_login_name, "");
		click(login.findViewById(R.id.mine_login));
		assertEquals("请输入手机号/身份证号/用户名", ShadowToast.getTextOfLatestToast());

		type(login, R.id.et_mine_login_name, "13800000000");
		// With a name present, an empty password gives its own toast; neither case closes the
		// screen.
		type(login, R.id.et_mine_login_pwd, "");
		click(login.findViewById(R.id.mine_login));
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void backReturnsWhereLoginWasOpenedFrom() {
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("fromActivity", 1));
		// Opened with fromActivity 1, the back icon only finishes the screen.
		click(login.navigationBar.getLeftIcon());
		assertTrue(login.isFinishing());

		// Opened from the transfer tab (6): back goes to the home tab.
		LoginActivity fromTab = open(LoginActivity.class, new Intent().putExtra("fromActivity", 6));
		click(fromTab.navigationBar.getLeftIcon());
		assertEquals(0, awaitStarted(fromTab, HomeActivity.class).getIntExtra("fromActivity", -1));
		assertTrue(fromTab.isFinishing());
	}
}
