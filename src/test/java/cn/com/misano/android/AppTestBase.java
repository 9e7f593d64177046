/*
 * Sets up every test of the app suite. startServer brings up the test API server once per class on
 * a loopback address of its own. The helpers create users and cards directly in the server's
 * shared state, under its lock; they build and open screens, recording them for cleanup, and they
 * drive the UI by taps, typing and list access. Replies land on other threads, so every wait goes
 * through await, which runs the main looper and polls a condition. finishScreens then drains
 * network and image threads, closes the recorded screens and waits for their timer threads to end.
 */
package cn.com.misano.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.com.misano.android.manager.SessionStore;
import cn.com.misano.android.view.MessageDialog;
import sapp.ApiServer;
import sapp.State;

/**
 * Runs a test under Robolectric with the stand-in API server up in the same JVM. TLS stays with the
 * JDK's own provider on both ends (with Conscrypt on the app's side the JDK's HttpsServer drops the
 * handshake). Also the helpers the screen groups share: users on the server, screens, taps, lists
 * and dialogs.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {

	/**
	 * Shared by all tests of the class; its state is guarded by synchronizing on server.state, as
	 * every helper here does.
	 */
	protected static ApiServer server;

	/**
	 * Counter mixed into newMobile so two calls in the same microsecond still differ; guarded by
	 * the synchronized method.
	 */
	private static int serial;

	/** The screens the test built, closed after it. */
	private static final List<ActivityController<?>> screens = new ArrayList<>();

	/** The app's host names, which the test JVM's hosts file points at the stub server. */
	private static final String[] HOSTS = { "m.service.example", "m.service-host.example", "m.app-host.example",
			"portal.example", "localhost" };

	/**
	 * Starts the server on a loopback address of this JVM's own, so that test runs side by side do
	 * not meet on port 9966, and points the host names at it (-Djdk.net.hosts.file).
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		// Runs once per JVM: once the first class has set sapp.bind, later classes reuse the same
		// address and hosts file.
		if (System.getProperty("sapp.bind") == null) {
			String ip = "127.0.0." + (2 + ProcessHandle.current().pid() % 250);
			StringBuilder hosts = new StringBuilder();
			for (String host : HOSTS) {
				hosts.append(ip).append(' ').append(host).append('\n');
			}
			// Needs -Djdk.net.hosts.file to be set, since Paths.get throws on a null property; the
			// file is overwritten, not appended to.
			Files.write(Paths.get(System.getProperty("jdk.net.hosts.file")), hosts.toString().getBytes());
			System.setProperty("sapp.bind", ip);
		}
		server = ApiServer.start();
	}

	/**
	 * Lets the requests and image loads a test started land while its screens are alive, then
	 * closes the screens, which stops their resend countdowns' timers and the banner's scheduler,
	 * and waits for those threads to end, so that nothing posts into the next test.
	 */
	@After
	public void finishScreens() {
		// First lets in-flight HttpRequest and ImageLoader threads finish, and idle then delivers
		// what they posted while the screens can still take it.
		await(() -> noneRunning("HttpRequest", "ImageLoader"));
		idle();
		while (!screens.isEmpty()) {
			// Each controller is removed before it is closed, so it is never closed twice.
			screens.remove(0).close();
		}
		// Closing stops the timers and schedulers; waiting until their Timer- and pool- threads
		// are gone keeps late posts out of the next test.
		await(() -> noneRunning("HttpRequest", "ImageLoader", "Timer-", "pool-"));
		idle();
	}

	/** No live thread's name starts with one of the prefixes. */
	private static boolean noneRunning(String... prefixes) {
		// Checks every live thread in the JVM by name prefix, so any thread with such a name
		// counts, whatever started it.
		return Thread.getAllStackTraces().keySet().stream().noneMatch(
				t -> t.isAlive() && Arrays.stream(prefixes).anyMatch(t.getName()::startsWith));
	}

	/** Runs the main looper until the condition holds; replies arrive from other threads. */
	protected static void await(BooleanSupplier condition) {
		// Fixed 15 s deadline; on expiry fail throws an AssertionError and the test fails.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling before each check lets posted replies run on the main looper, which a plain
			// sleep would not.
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			// A short sleep gives background threads time between polls.
			sleep(20);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Turns an interruption into a test failure instead of a checked exception.
			throw new AssertionError(e);
		}
	}

	/** A new eleven-digit mobile no other test uses. */
	protected static synchronized String newMobile() {
		// The prefix 1370 plus seven digits from the clock in microseconds plus the counter,
		// modulo 10,000,000. For example, 123456789 micros and serial 1 give 123456790 % 10000000
		// = 3456790, so 13703456790.
		return String.format("1370%07d", (System.nanoTime() / 1000 + (++serial)) % 10000000L);
	}

	/**
	 * A user on the server, not signed in, with login password abc123 and, when fundPass is not
	 * null, that trade password.
	 */
	protected static State.User newUser(String fundPass) {
		// Added to the server's user map under its lock, so the server thread sees a complete
		// user.
		State.User u = new State.User();
		u.account = newMobile();
		u.mobile = u.account;
		u.pass = "abc123";
		u.fundPass = fundPass;
		u.name = "王五";
		// Takes the last four digits of the mobile (characters 7 to 10), giving an 18-character id
		// that varies with the account.
		u.idCard = "11010119800101" + u.account.substring(7);
		synchronized (server.state) {
			server.state.users.put(u.account, u);
		}
		return u;
	}

	/**
	 * A new user with trade password 123456, the risk level, the money in fen and, withCard, a
	 * bound card, signed in on both ends (so tests share no money, cards or holdings).
	 */
	protected static State.User signedInUser(String riskLevel, long fen, boolean withCard) {
		State.User u = newUser("123456");
		synchronized (server.state) {
			u.riskLevel = riskLevel;
			// With fen of zero or below, move is not called.
			if (fen > 0) {
				u.move(fen, "入金", "1");
			}
		}
		if (withCard) {
			// Bound before signIn, because signIn stores the first card in the session.
			boundCard(u, "0102", "示例银行", "6222000000001234", "01", "快捷支付");
		}
		signIn(u);
		return u;
	}

	/** A new signed-in user with risk level 1, no money and no card. */
	protected static State.User signedInUser() {
		return signedInUser("1", 0, false);
	}

	/**
	 * Signs the user in on the server and stores the session as the login screen does, with the
	 * user's first card, if any.
	 */
	protected static void signIn(State.User u) {
		String card;
		synchronized (server.state) {
			// Runs before saveSession, which reads u.token after this call.
			server.state.signIn(u);
			// Only the first bound card's number goes into the session.
			card = u.cards.isEmpty() ? "" : u.cards.get(0).get("cardNo");
		}
		SessionStore.getInstance().saveSession(u.account, u.mobile, u.name, u.riskLevel, card, "1", u.token, "1",
				u.idCard);
	}

	/** A card bound earlier, as bank/bind and bank/check leave it. */
	protected static State.Row boundCard(State.User u, String bankCode, String bankName, String cardNo,
			String channel, String channelName) {
		// Built outside the lock; only adding it to u.cards needs the lock.
		State.Row card = new State.Row().with("bankCode", bankCode).with("bankName", bankName).with("cardNo", cardNo)
				.with("name", u.name).with("channelName", channelName).with("channelCode", channel);
		synchronized (server.state) {
			u.cards.add(card);
		}
		return card;
	}

	/** A money move, as a deposit, withdrawal, buy or sale writes it, dated the given day. */
	protected static void move(State.User u, long fen, String memo, String code, String day) {
		synchronized (server.state) {
			u.move(fen, memo, code);
			// Overwrites transDate on the entry move just appended, the last one in the journal.
			u.journal.get(u.journal.size() - 1).put("transDate", day);
		}
	}

	/** Builds the screen, to be closed after the test. */
	protected static <T extends Activity> ActivityController<T> build(Class<T> screen, Intent intent) {
		// Only built, not created: callers drive the lifecycle, and the controller is recorded so
		// that finishScreens closes it.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
		screens.add(controller);
		return controller;
	}

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup takes the screen through create, start, postCreate, resume and visible.
		return build(screen, intent).setup().get();
	}

	protected static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent());
	}

	/** Waits for the next screen the activity starts and returns its intent. */
	protected static Intent awaitStarted(Activity a) {
		final Intent[] next = new Intent[1];
		// getNextStartedActivity consumes the intent, so the array keeps the one found for the
		// return.
		await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Waits for the next screen the activity starts and checks its class. */
	protected static Intent awaitStarted(Activity a, Class<?> screen) {
		Intent next = awaitStarted(a);
		// Compares class names, because the intent names its target by component.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * Waits out the app's guard against rapid double taps (800 ms), with the main looper's clock
	 * moved on a second first.
	 */
	protected static void pause() {
		// Both clocks are moved on: the looper's by idleFor, real time by the 1100 ms sleep.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		sleep(1100);
	}

	/**
	 * A tap after the 850 ms a user leaves between taps (the app refuses a second tap within
	 * 800 ms); the main looper's clock stays where it is.
	 */
	protected static void click(View v) {
		// Real time only; 850 ms clears the 800 ms guard by 50 ms.
		sleep(850);
		clickNow(v);
	}

	/** A tap at once, without waiting out the guard against rapid double taps. */
	protected static void clickNow(View v) {
		// Turns a wrong id into a clear assertion failure instead of a NullPointerException.
		assertNotNull(v);
		v.performClick();
		// Runs what the tap posted before returning.
		idle();
	}

	/** Runs what is due on the main looper. */
	protected static void idle() {
		// Runs only the tasks due now on the main looper; its clock does not move.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		// Throws ClassCastException if id is not a TextView, and NullPointerException if the view
		// is absent.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The list inside the pull-to-refresh list under root. */
	protected static ListView list(View root, int id) {
		// getRefreshableView returns the ListView inside the pull-to-refresh wrapper, which
		// carries the adapter and the header rows.
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	/** The list inside the screen's pull-to-refresh list. */
	protected static ListView list(Activity a, int id) {
		return list(a.getWindow().getDecorView(), id);
	}

	/** The list's rows, header rows not counted. */
	protected static int rows(ListView lv) {
		// With one header and three records getCount is 4, so this returns 3; a list without an
		// adapter counts as zero rows.
		return lv.getAdapter() == null ? 0 : lv.getCount() - lv.getHeaderViewsCount();
	}

	/** Waits until the list is shown with n rows (header rows not counted). */
	protected static void awaitRows(ListView lv, int n) {
		// Requiring an adapter keeps a list with none from matching n = 0.
		await(() -> lv.getVisibility() == View.VISIBLE && lv.getAdapter() != null && rows(lv) == n);
	}

	/** The text of view id in row (records only, no header) of the list. */
	protected static String rowText(ListView lv, int row, int id) {
		// The adapter builds the row fresh, with no recycled view, so the text comes from its data
		// and not from what is on screen.
		View v = lv.getAdapter().getView(row + lv.getHeaderViewsCount(), null, lv);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Taps a row, counted without the list's header rows. */
	protected static void tapRow(ListView lv, int row) {
		// With one header row, row 0 is position 1.
		tapPosition(lv, row + lv.getHeaderViewsCount());
	}

	/** Taps the item at position in the list (header rows included, as a finger would). */
	protected static void tapPosition(ListView lv, int position) {
		// Passes position as the id too; the click listener gets a fresh view from the adapter.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		idle();
	}

	/** The TextView under the view that shows exactly this text, or null. */
	protected static TextView findText(View v, String text) {
		// Matches the whole text exactly, searching depth first and returning the first hit in
		// child order.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView t = findText(g.getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Waits until a dialog of the class is showing and returns it. */
	@SuppressWarnings("unchecked")
	protected static <D extends Dialog> D awaitDialog(Class<D> type) {
		// Checks only the latest dialog, so an earlier dialog of this type that is still showing
		// does not count.
		await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return (D) ShadowDialog.getLatestDialog();
	}

	/** The message of the message dialog (a server's refusal, say), once it is showing. */
	protected static String awaitMessage() {
		MessageDialog dialog = awaitDialog(MessageDialog.class);
		// Throws if the dialog's layout lacks that id.
		return ((TextView) dialog.findViewById(R.id.message_content_text)).getText().toString();
	}
}
