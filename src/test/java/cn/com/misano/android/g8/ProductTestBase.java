package cn.com.misano.android.g8;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.com.misano.android.AppTestBase;
import cn.com.misano.android.manager.SessionStore;
import sapp.State;

/**
 * Fresh signed-in users (so tests share no balances or holdings), and the steps a user takes on
 * the product, risk test and pay screens.
 */
abstract class ProductTestBase extends AppTestBase {

	private static int users;

	/** A new user with the trade password 123456 and the given money, signed in on both ends. */
	static State.User signedInUser(String riskLevel, long fen, boolean withCard) {
		State.User u = new State.User();
		synchronized (server.state) {
			u.account = "1398800" + String.format("%04d", ++users);
			u.mobile = u.account;
			u.pass = "abc123";
			u.fundPass = "123456";
			u.name = "王五";
			u.idCard = "110101198803031234";
			u.riskLevel = riskLevel;
			if (fen > 0) {
				u.move(fen, "入金", "1");
			}
			if (withCard) {
				u.cards.add(new State.Row().with("bankCode", "0102").with("bankName", "示例银行")
						.with("cardNo", "6222000000001234").with("name", u.name).with("channelCode", "01")
						.with("channelName", "快捷支付"));
			}
			server.state.users.put(u.account, u);
			server.state.signIn(u);
		}
		SessionStore.getInstance().saveSession(u.account, u.mobile, u.name, riskLevel, withCard ? "6222000000001234" : "",
				"1", u.token, "1", u.idCard);
		return u;
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The next screen the activity started, or fails. */
	static Intent nextStarted(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull("no screen was started", next);
		return next;
	}

	/** Waits for the screen to start another and returns its intent. */
	static Intent awaitStarted(Activity a) {
		final Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Waits until a dialog of the class is showing and returns it. */
	@SuppressWarnings("unchecked")
	static <D extends Dialog> D awaitDialog(Class<D> type) {
		await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return (D) ShadowDialog.getLatestDialog();
	}

	/** A tap, after the pause a user leaves between taps (the app refuses rapid double taps). */
	static void click(View v) {
		assertNotNull(v);
		pause();
		v.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Taps the row at position in the list (header rows included, as a finger would). */
	static void tapRow(ListView lv, int position) {
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The click debouncer refuses a second tap within its interval; a user waits that long. */
	static void pause() {
		try {
			Thread.sleep(850);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
