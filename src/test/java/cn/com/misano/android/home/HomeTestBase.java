/*
 * Shared setup for the home-screen tests. Static server and app state is reset around each test,
 * and settle waits out a fixed span of wall time. The sign-in and gesture helpers prepare the
 * state that sends the start, ad and home screens to the gesture check.
 */
package cn.com.misano.android.home;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import cn.com.misano.android.AppTestBase;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.user.User;
import net.tsz.afinal.FinalDb;
import sapp.InfoApi;

/**
 * Home screen test helpers: the server's version info reset, a while for replies to land, a
 * signed-in demo user and a stored gesture.
 */
public abstract class HomeTestBase extends AppTestBase {

	static final String DEMO = "13800000000";

	@Before
	public void resetServerInfo() {
		// Clearing the static instance and putting the version fields back to current and not
		// forced keeps one test's changes from leaking into the next; the @After method repeats
		// the field reset.
		HomeActivity.instance = null;
		InfoApi.latestVersion = "1.2";
		InfoApi.forceUpgrade = "0";
	}

	@After
	public void restoreServerInfo() {
		InfoApi.latestVersion = "1.2";
		InfoApi.forceUpgrade = "0";
	}

	/**
	 * Runs the main looper for a while, so that the replies a tab's fragments asked for land while
	 * they are still shown.
	 */
	static void settle(long millis) {
		// For example, settle(3000) sets end three seconds ahead, and await is handed a wall-clock
		// condition, so it keeps going until that moment has passed.
		final long end = System.currentTimeMillis() + millis;
		await(() -> System.currentTimeMillis() >= end);
	}

	/** Signs the demo user in on the server and stores the session as the login screen does. */
	static void signInDemo() {
		signIn(server.state.users.get(DEMO));
	}

	/** Stores a gesture for the mobile in the app's gesture database. */
	static void storeGesture(String mobile) {
		User user = new User();
		user.setMobile(mobile);
		user.setGesture("e10adc3949ba59abbe56e057f20f883e");
		FinalDb.create(RuntimeEnvironment.getApplication(), "mygesture.db", true).save(user);
	}
}
