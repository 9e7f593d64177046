package cn.com.misano.android.g7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.ChangePasswordActivity;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.LoginActivity;
import cn.com.misano.android.manager.SessionStore;
import cn.com.misano.android.view.AccountFragment;
import sapp.State;

/** Job 8: a request that needs a session made without one, and the account tab's quit. */
public class SessionEndTest extends G7TestBase {

	@Test
	public void aRequestWithoutSessionOpensLogin() {
		ChangePasswordActivity change = open(ChangePasswordActivity.class,
				new Intent().putExtra("changePwdType", 0));
		type(change, R.id.edt_oldpwd, "abc123");
		type(change, R.id.edt_newpwd, "xyz789");
		type(change, R.id.edt_newrepwd, "xyz789");
		click(change.findViewById(R.id.changepassword_btn_confirm));

		Intent login = awaitStarted(change, LoginActivity.class);
		assertEquals(0, login.getIntExtra("fromActivity", -1));
		assertEquals("登录状态失效， 请重新登录！", ShadowToast.getTextOfLatestToast());
		assertFalse(SessionStore.getInstance().isLoggedIn());
	}

	@Test
	public void quitOnTheAccountTabClearsTheSessionAndOpensLogin() {
		State.User u = newUser("123456");
		logIn(u.account, "abc123");
		HomeActivity home = open(HomeActivity.class, new Intent());
		AccountFragment.instance = null;
		click(home.findViewById(R.id.mainTabAccount));
		await(() -> AccountFragment.instance != null && AccountFragment.instance.getView() != null);
		while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
			// only what the quit starts counts
		}

		click(AccountFragment.instance.getView().findViewById(R.id.button_refresh));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(0, awaitStarted(home, LoginActivity.class).getIntExtra("fromActivity", -1));
		assertFalse(SessionStore.getInstance().isLoggedIn());
	}
}
