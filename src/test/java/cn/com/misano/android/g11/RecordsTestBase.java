package cn.com.misano.android.g11;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;

import cn.com.misano.android.AppTestBase;
import cn.com.misano.android.manager.SessionStore;
import sapp.State;

/**
 * A fresh signed-in user for each test (so tests share no rows), and the steps a user takes on the
 * record screens.
 */
abstract class RecordsTestBase extends AppTestBase {

	private static int users;

	/** A new user, signed in on the server and in the app's session, with no money yet. */
	static State.User signedInUser() {
		State.User u = new State.User();
		synchronized (server.state) {
			u.account = "1391100" + String.format("%04d", ++users);
			u.mobile = u.account;
			u.pass = "abc123";
			u.fundPass = "123456";
			u.name = "李四";
			u.idCard = "110101199202021234";
			server.state.users.put(u.account, u);
			server.state.signIn(u);
		}
		SessionStore.getInstance().saveSession(u.account, u.mobile, u.name, u.riskLevel, "", "1", u.token, "1",
				u.idCard);
		return u;
	}

	/** A money move, as a deposit, withdrawal, buy or sale writes it, dated the given day. */
	static void move(State.User u, long fen, String memo, String code, String day) {
		synchronized (server.state) {
			u.move(fen, memo, code);
			u.journal.get(u.journal.size() - 1).put("transDate", day);
		}
	}

	/** A trade record, as a buy or sale writes it. */
	static void deal(State.User u, String product, String day, long fen, long cost, String type) {
		synchronized (server.state) {
			u.deals.add(new State.Row().with("productName", product).with("dealDate", day).with("amount", fen)
					.with("extraCost", cost).with("saleType", type));
		}
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent());
	}

	/** The list inside the screen's pull-to-refresh list. */
	static ListView list(Activity a, int id) {
		return (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(id))
				.getRefreshableView();
	}

	/** The row count once a reply has filled the list with n rows. */
	static void awaitRows(ListView lv, int n) {
		await(() -> lv.getAdapter() != null && lv.getCount() - lv.getHeaderViewsCount() == n);
	}

	/** The text of view id in row (records only, no header) of the list. */
	static String rowText(ListView lv, int row, int id) {
		View v = lv.getAdapter().getView(row + lv.getHeaderViewsCount(), null, lv);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void tapRow(ListView lv, int row) {
		int pos = row + lv.getHeaderViewsCount();
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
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
