/*
 * Sends a change-password request without logging in first and checks that the screen treats the
 * answer as an ended session: it starts login with fromActivity 0, shows the expired-session toast
 * and leaves no session stored.
 */
package cn.com.misano.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.ChangePasswordActivity;
import cn.com.misano.android.activity.LoginActivity;
import cn.com.misano.android.manager.SessionStore;

/** A request that needs a session made without one. */
public class SessionEndTest extends AccountTestBase {

	@Test
	public void aRequestWithoutSessionOpensLogin() {
		ChangePasswordActivity change = open(ChangePasswordActivity.class,
				new Intent().putExtra("changePwdType", 0));
		type(change, R.id.edt_oldpwd, "abc123");
		type(change, R.id.edt_newpwd, "xyz789");
		type(change, R.id.edt_newrepwd, "xyz789");
		// No logIn was done, so the confirm sends its request without a session.
		click(change.findViewById(R.id.changepassword_btn_confirm));

		Intent login = awaitStarted(change, LoginActivity.class);
		assertEquals(0, login.getIntExtra("fromActivity", -1));
		assertEquals("登录状态失效， 请重新登录！", ShadowToast.getTextOfLatestToast());
		assertFalse(SessionStore.getInstance().isLoggedIn());
	}
}
