package cn.com.misano.android.g7;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.robolectric.Robolectric;

import cn.com.misano.android.AppTestBase;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.LoginActivity;
import cn.com.misano.android.activity.RegisterActivity;
import cn.com.misano.android.activity.SAccountActivity;
import cn.com.misano.android.manager.SessionStore;
import sapp.State;

/**
 * Group 7 helpers: clicks spaced past the app's 800 ms double-click guard, typing, the next
 * screen a screen starts, and a user of the test's own on the stand-in server.
 */
public abstract class G7TestBase extends AppTestBase {

	private static int serial;

	@Before
	public void forgetScreensOfEarlierTests() {
		// Static "instance" fields would still point at screens of an earlier test.
		HomeActivity.instance = null;
		LoginActivity.instance = null;
		RegisterActivity.instance = null;
		SAccountActivity.instance = null;
	}

	/** A new eleven-digit mobile no other test uses. */
	protected static synchronized String newMobile() {
		return String.format("1370%07d", (System.nanoTime() / 1000 + (++serial)) % 10000000L);
	}

	/** A user on the server with login password abc123 and, when fundPass is not null, that trade password. */
	protected static State.User newUser(String fundPass) {
		State.User u = new State.User();
		u.account = newMobile();
		u.mobile = u.account;
		u.pass = "abc123";
		u.fundPass = fundPass;
		u.name = "李四";
		u.idCard = "11010119800101" + u.account.substring(7);
		synchronized (server.state) {
			server.state.users.put(u.account, u);
		}
		return u;
	}

	protected static void click(View view) {
		try {
			Thread.sleep(850);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		view.performClick();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Waits for the next screen the activity starts and checks its class. */
	protected static Intent nextStarted(Activity activity, Class<?> expected) {
		final Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Logs in through the login screen, opened as the buy button opens it (it then just closes). */
	protected static void logIn(String account, String pass) {
		Intent intent = new Intent().putExtra("fromActivity", 2);
		LoginActivity login = open(LoginActivity.class, intent);
		type(login, cn.com.misano.android.R.id.et_mine_login_name, account);
		type(login, cn.com.misano.android.R.id.et_mine_login_pwd, pass);
		click(login.findViewById(cn.com.misano.android.R.id.mine_login));
		await(() -> login.isFinishing());
		assertEquals(account, SessionStore.getInstance().getMobile());
	}
}
