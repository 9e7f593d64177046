package cn.com.misano.android.g6;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.com.misano.android.AppTestBase;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.manager.SessionStore;
import cn.com.misano.android.user.User;
import net.tsz.afinal.FinalDb;
import sapp.InfoApi;
import sapp.State;

/**
 * Group 6 helpers: clicks spaced past the app's 800 ms double-click guard, the next screen a
 * screen starts, a signed-in demo user and a stored gesture.
 */
public abstract class G6TestBase extends AppTestBase {

	static final String DEMO = "13800000000";

	@Before
	public void resetServerInfo() {
		HomeActivity.instance = null;
		InfoApi.latestVersion = "1.2";
		InfoApi.forceUpgrade = "0";
	}

	@After
	public void restoreServerInfo() {
		InfoApi.latestVersion = "1.2";
		InfoApi.forceUpgrade = "0";
	}

	static void click(View view) {
		try {
			Thread.sleep(850);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		view.performClick();
	}

	/**
	 * Runs the main looper for a while, so that the replies a tab's fragments asked for land while
	 * they are still shown.
	 */
	static void settle(long millis) {
		final long end = System.currentTimeMillis() + millis;
		await(() -> System.currentTimeMillis() >= end);
	}

	/** Waits for the next screen the activity starts and checks its class. */
	static Intent nextStarted(Activity activity, Class<?> expected) {
		Intent next = nextIntent(activity);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Waits for the next Intent the activity starts. */
	static Intent nextIntent(Activity activity) {
		final Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Signs the demo user in on the server and stores the session as the login screen does. */
	static void signInDemo() {
		String token;
		State.User u;
		synchronized (server.state) {
			u = server.state.users.get(DEMO);
			token = server.state.signIn(u);
		}
		SessionStore.getInstance().saveSession(u.account, u.mobile, u.name, u.riskLevel, "", "1", token, "1",
				u.idCard);
	}

	/** Stores a gesture for the mobile in the app's gesture database. */
	static void storeGesture(String mobile) {
		User user = new User();
		user.setMobile(mobile);
		user.setGesture("e10adc3949ba59abbe56e057f20f883e");
		FinalDb.create(RuntimeEnvironment.getApplication(), "mygesture.db", true).save(user);
	}
}
