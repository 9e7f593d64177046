package cn.com.misano.android.g9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.callback.StatusCheckHandler;
import app.handler.TaskCallback;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.AppTestBase;
import cn.com.misano.android.manager.SessionStore;
import sapp.State;

/**
 * Fresh signed-in users (so tests share no holdings or offers), holdings as a purchase writes them,
 * and the steps a user takes on the holding, sale, transfer and delegation screens.
 */
abstract class G9TestBase extends AppTestBase {

	private static int users;

	/** A new user with trade password 123456 and the given money, signed in on both ends. */
	static State.User signedInUser(long fen) {
		State.User u = new State.User();
		synchronized (server.state) {
			u.account = "1399900" + String.format("%04d", ++users);
			u.mobile = u.account;
			u.pass = "abc123";
			u.fundPass = "123456";
			u.name = "赵六";
			u.idCard = "110101198504041234";
			u.riskLevel = "3";
			if (fen > 0) {
				u.move(fen, "入金", "1");
			}
			u.cards.add(new State.Row().with("bankCode", "0102").with("bankName", "示例银行")
					.with("cardNo", "6222000000005678").with("name", u.name).with("channelCode", "01")
					.with("channelName", "快捷支付"));
			server.state.users.put(u.account, u);
			server.state.signIn(u);
		}
		signIn(u);
		return u;
	}

	/** The app's session switched to the user, as logging in does. */
	static void signIn(State.User u) {
		SessionStore.getInstance().saveSession(u.account, u.mobile, u.name, u.riskLevel, "6222000000005678", "1",
				u.token, "1", u.idCard);
	}

	/** A holding of the product, in fen, as trade/buy writes it; held for the given days. */
	static State.Row holding(State.User u, String productCode, long fen, int days) {
		synchronized (server.state) {
			State.Row p = server.state.product(productCode);
			State.Row h = new State.Row().with("delegationCode", server.state.nextId("D"))
					.with("productCode", productCode).with("productName", p.get("productName")).with("unit", fen)
					.with("avlUnit", fen).with("freezeUnit", 0).with("holdDayNum", days).with("expectIncome", 0)
					.with("endDate", "20271231").with("expectRate", p.get("expectedRate")).with("status", "2")
					.with("operation", "2").with("yearDay", 365);
			u.holdings.add(h);
			return h;
		}
	}

	/** Puts units of the user's holding on offer through trade/sale, as the sale screen sends it. */
	static State.Row sell(State.User u, String productCode, String yuan, String rate) {
		final Message[] reply = new Message[1];
		TaskCallback screen = new TaskCallback() {
			boolean running = true;

			public boolean isRunning() {
				return running;
			}

			public void setProgressVisible(boolean show) {
				running = show;
			}

			public void onSuccess(Message msg) {
				reply[0] = Message.obtain(msg);
			}

			public void onFailure(Message msg) {
				reply[0] = Message.obtain(msg);
			}

			public void onSessionInvalid() {
			}

			public void onError() {
			}

			public void onFinish() {
			}
		};
		StatusCheckHandler sale = new StatusCheckHandler(new TaskHandler(screen), screen);
		sale.setPath("trade/sale");
		sale.enableEncryption();
		sale.disableSigning();
		sale.setAttachSession(true);
		sale.setMessageWhat(186);
		sale.addParam("productCode", productCode);
		sale.addParam("delegateNum", yuan);
		sale.addParam("password", "123456");
		sale.addParam("actualRate", rate);
		sale.addParam("token", u.token);
		TaskManager.getInstance().enqueue(sale);
		await(() -> reply[0] != null);
		assertEquals(reply[0].getData().getString("data"), 0, reply[0].getData().getInt("status"));
		return server.state.trades.get(server.state.trades.size() - 1);
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static ListView list(View root, int id) {
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	static int rows(ListView lv) {
		return lv.getAdapter() == null ? 0 : lv.getCount() - lv.getHeaderViewsCount();
	}

	static void awaitRows(ListView lv, int n) {
		await(() -> lv.getVisibility() == View.VISIBLE && rows(lv) == n);
	}

	/** Whether a header row of the list shows the text (the empty-list notice). */
	static boolean headerShows(ListView lv, String text) {
		for (int i = 0; lv.getAdapter() != null && i < lv.getHeaderViewsCount(); i++) {
			if (shows(lv.getAdapter().getView(i, null, lv), text)) {
				return true;
			}
		}
		return false;
	}

	private static boolean shows(View v, String text) {
		if (v instanceof TextView) {
			return text.equals(((TextView) v).getText().toString());
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (shows(g.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	static String rowText(ListView lv, int row, int id) {
		View v = lv.getAdapter().getView(row + lv.getHeaderViewsCount(), null, lv);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void tapRow(ListView lv, int row) {
		int pos = row + lv.getHeaderViewsCount();
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(View v) {
		assertNotNull(v);
		v.performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the screen to start another and returns its intent. */
	static Intent awaitStarted(Activity a, Class<?> screen) {
		final Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	@SuppressWarnings("unchecked")
	static <D extends Dialog> D awaitDialog(Class<D> type) {
		await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return (D) ShadowDialog.getLatestDialog();
	}

	/** Waits out the app's guard against rapid double taps. */
	static void pause() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		try {
			Thread.sleep(1100);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
