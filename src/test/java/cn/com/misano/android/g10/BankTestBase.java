package cn.com.misano.android.g10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.com.misano.android.AppTestBase;
import cn.com.misano.android.R;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.manager.SessionStore;
import cn.com.misano.android.view.AccountFragment;
import sapp.State;

/**
 * A fresh signed-in user for each test (so tests share no cards or money), and the steps a user
 * takes on the account tab and the bank screens.
 */
abstract class BankTestBase extends AppTestBase {

	private static int users;

	/** A new user, signed in on the server and in the app's session, with no card and no money. */
	static State.User signedInUser() {
		State.User u = new State.User();
		synchronized (server.state) {
			u.account = "1371000" + String.format("%04d", ++users);
			u.mobile = u.account;
			u.pass = "abc123";
			u.fundPass = "123456";
			u.name = "王五";
			u.idCard = "110101198803031234";
			server.state.users.put(u.account, u);
			server.state.signIn(u);
		}
		SessionStore.getInstance().saveSession(u.account, u.mobile, u.name, u.riskLevel, "", "1", u.token, "1",
				u.idCard);
		return u;
	}

	/** A deposit made on an earlier day (so it can be withdrawn today). */
	static void depositedEarlier(State.User u, long fen) {
		synchronized (server.state) {
			u.move(fen, "入金", "1");
			u.journal.get(u.journal.size() - 1).put("transDate", "20260101");
		}
	}

	/** A card bound earlier, as bank/bind and bank/check leave it. */
	static State.Row boundCard(State.User u, String bankCode, String bankName, String cardNo, String channel,
			String channelName) {
		State.Row card = new State.Row().with("bankCode", bankCode).with("bankName", bankName).with("cardNo", cardNo)
				.with("name", u.name).with("channelName", channelName).with("channelCode", channel);
		synchronized (server.state) {
			u.cards.add(card);
		}
		return card;
	}

	static long balance(State.User u) {
		synchronized (server.state) {
			return u.balance;
		}
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent());
	}

	/** The home screen with its account tab tapped, once the totals have come in. */
	static HomeActivity accountTab() {
		HomeActivity home = open(HomeActivity.class);
		AccountFragment.instance = null;
		tap(home, R.id.mainTabAccount);
		await(() -> AccountFragment.instance != null && AccountFragment.instance.getView() != null
				&& !"".equals(tabText(R.id.text_total_asset)));
		while (shadowOf(home).getNextStartedActivity() != null) {
			// only what the tab starts from here on counts
		}
		return home;
	}

	/** A view of the account tab. */
	static View tabView(int id) {
		View v = AccountFragment.instance.getView().findViewById(id);
		assertNotNull(v);
		return v;
	}

	static String tabText(int id) {
		return ((TextView) tabView(id)).getText().toString();
	}

	/** Taps a view of the account tab after waiting out the guard against rapid double taps. */
	static void tapTab(int id) {
		pause();
		tabView(id).performClick();
	}

	/** The next screen the activity starts, once it has started one, checked for its class. */
	static Intent awaitStarted(Activity a, Class<?> screen) {
		final Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Taps the view after waiting out the app's guard against rapid double taps. */
	static void tap(Activity a, int id) {
		pause();
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
	}

	/** Taps a row (counted without the list's header rows). */
	static void tapRow(ListView lv, int row) {
		pause();
		int pos = row + lv.getHeaderViewsCount();
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
	}

	static void awaitRows(ListView lv, int n) {
		await(() -> lv.getAdapter() != null && lv.getCount() - lv.getHeaderViewsCount() == n);
	}

	static String rowText(ListView lv, int row, int id) {
		View v = lv.getAdapter().getView(row + lv.getHeaderViewsCount(), null, lv);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The message of the server's refusal, once its dialog is up. */
	static String awaitRefusal() {
		await(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.message_content_text) != null
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		return ((TextView) d.findViewById(R.id.message_content_text)).getText().toString();
	}

	/** A pull on a pull-to-refresh view: down from the top (fromStart) or up from the end. */
	static void pull(View ptr, boolean fromStart) {
		long t = SystemClock.uptimeMillis();
		float from = fromStart ? 100 : 400;
		float to = fromStart ? 400 : 100;
		float step = fromStart ? 40 : -40;
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, from + step, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, to, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, to, 0));
	}

	/** Waits out the app's guard against rapid double taps. */
	static void pause() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		try {
			Thread.sleep(850);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
