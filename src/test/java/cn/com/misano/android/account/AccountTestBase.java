/*
 * Shared setup for the account tests: before each test the screens' static instance fields are
 * emptied, and logIn drives the real login screen against the test server, waits until the screen
 * closes and then checks the session it stored.
 */
package cn.com.misano.android.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Before;

import cn.com.misano.android.AppTestBase;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.LoginActivity;
import cn.com.misano.android.activity.RegisterActivity;
import cn.com.misano.android.activity.SAccountActivity;
import cn.com.misano.android.manager.SessionStore;

/**
 * Account test helpers: screens of earlier tests forgotten, and logging in through the login screen.
 */
public abstract class AccountTestBase extends AppTestBase {

	/**
	 * Runs before every test of the subclasses, so a screen found through its static field was
	 * opened by the running test, or is null.
	 */
	@Before
	public void forgetScreensOfEarlierTests() {
		// Static "instance" fields would still point at screens of an earlier test.
		HomeActivity.instance = null;
		LoginActivity.instance = null;
		RegisterActivity.instance = null;
		SAccountActivity.instance = null;
	}

	/** Logs in through the login screen, opened as the buy button opens it (it then just closes). */
	protected static void logIn(String account, String pass) {
		// fromActivity 2 makes the screen finish after a good login instead of opening another
		// one; the last check also needs account to equal the mobile the session stores, or the
		// test fails here.
		Intent intent = new Intent().putExtra("fromActivity", 2);
		LoginActivity login = open(LoginActivity.class, intent);
		type(login, cn.com.misano.android.R.id.et_mine_login_name, account);
		type(login, cn.com.misano.android.R.id.et_mine_login_pwd, pass);
		click(login.findViewById(cn.com.misano.android.R.id.mine_login));
		await(() -> login.isFinishing());
		assertEquals(account, SessionStore.getInstance().getMobile());
	}
}
