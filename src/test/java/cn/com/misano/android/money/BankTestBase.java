/*
 * Shared steps for the money tests: seeding an earlier deposit, reading the balance under the
 * server lock, opening the account tab and tapping its views, and pulling a pull-to-refresh list.
 * accountTab must run before tabView, tabText or tapTab, because those read the fragment that it
 * waits for.
 */
package cn.com.misano.android.money;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.misano.android.AppTestBase;
import cn.com.misano.android.R;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.view.AccountFragment;
import sapp.State;

/**
 * Money test helpers: money deposited earlier, the balance, and the steps a user takes on the account
 * tab and the bank screens.
 */
abstract class BankTestBase extends AppTestBase {

	/** A deposit made on an earlier day (so it can be withdrawn today). */
	static void depositedEarlier(State.User user, long cents) {
		// Records a "入金" movement dated on an earlier day; that dating is what lets WithdrawalTest
		// count the money as withdrawable.
		move(user, cents, "入金", "1", "20260101");
	}

	static long balance(State.User user) {
		synchronized (server.state) {
			return user.balance;
		}
	}

	/** The home screen with its account tab tapped, once the totals have come in. */
	static HomeActivity accountTab() {
		HomeActivity home = open(HomeActivity.class);
		// The static instance is cleared first, so the wait below can only succeed on the fragment
		// this tap creates, not on one left from an earlier screen.
		AccountFragment.instance = null;
		tap(home, R.id.mainTabAccount);
		// The tab counts as ready once its fragment has a view and the total asset text is filled
		// in.
		await(() -> AccountFragment.instance != null && AccountFragment.instance.getView() != null
				&& !"".equals(tabText(R.id.text_total_asset)));
		// Each call removes one started intent, so the loop empties the queue and a later
		// awaitStarted cannot pick up a screen started while the tab loaded.
		while (shadowOf(home).getNextStartedActivity() != null) {
			// only what the tab starts from here on counts
		}
		return home;
	}

	/** A view of the account tab. */
	static View tabView(int id) {
		View view = AccountFragment.instance.getView().findViewById(id);
		assertNotNull(view);
		return view;
	}

	static String tabText(int id) {
		return ((TextView) tabView(id)).getText().toString();
	}

	/** Taps a view of the account tab after waiting out the guard against rapid double taps. */
	static void tapTab(int id) {
		pause();
		tabView(id).performClick();
	}

	/** Taps the view after waiting out the app's guard against rapid double taps. */
	static void tap(Activity activity, int id) {
		pause();
		View view = activity.findViewById(id);
		assertNotNull(view);
		view.performClick();
	}

	/** A pull on a pull-to-refresh view: down from the top (fromStart) or up from the end. */
	static void pull(View pullView, boolean fromStart) {
		// Example: a pull from the end presses at y 400, moves to 360 and then 100, and lifts at
		// 100, with events 10 ms apart and all at x 10.
		long start = SystemClock.uptimeMillis();
		float from = fromStart ? 100 : 400;
		float to = fromStart ? 400 : 100;
		float step = fromStart ? 40 : -40;
		pullView.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10, from, 0));
		pullView.dispatchTouchEvent(MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE, 10, from + step, 0));
		pullView.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, 10, to, 0));
		pullView.dispatchTouchEvent(MotionEvent.obtain(start, start + 30, MotionEvent.ACTION_UP, 10, to, 0));
	}
}
