/*
 * Drives the gesture lock with synthetic touches on the pattern view and checks the result both on
 * screen and in the local FinalDb table mygesture.db, where each row pairs a mobile with the md5
 * of its pattern. As the tests assert, the gestureType extra chooses the screen's job: 1 sets a
 * pattern, 3 checks the old one before an edit, 0 checks and then clears, 5 checks on return after
 * the home key, and 2 checks at start. Every test logs in first, and setGesture is the shared way
 * to store a pattern through the account screen.
 */
package cn.com.misano.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util.StringHelper;
import cn.com.misano.android.R;
import cn.com.misano.android.activity.GestureEditActivity;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.LoginActivity;
import cn.com.misano.android.activity.SAccountActivity;
import cn.com.misano.android.activity.SafeSettingActivity;
import cn.com.misano.android.manager.SessionStore;
import cn.com.misano.android.user.User;
import sapp.State;

/** The gesture lock, set, checked on return, cleared. */
public class GestureTest extends AccountTestBase {

	/** Draws through the dots (1 to 9, row by row) on the gesture screen's pattern view. */
	private static void draw(GestureEditActivity screen, String dots) {
		// The pattern view is taken to be the first child of the container.
		FrameLayout container = (FrameLayout) screen.findViewById(R.id.gesture_container);
		View pattern = container.getChildAt(0);
		// The grid spans 80% of the display width, split into three cells; for a display 480 wide,
		// cell is round(384) / 3 = 128.
		int cell = Math.round(screen.getWindowManager().getDefaultDisplay().getWidth() * 0.80f) / 3;
		float x = 0;
		float y = 0;
		for (int i = 0; i < dots.length(); i++) {
			// Dots '1' to '9' become 0 to 8, with column id % 3 and row id / 3, touched at the
			// cell centre; with 128-wide cells, '6' gives id 5, so x = 128*2+64 = 320 and y =
			// 128+64 = 192.
			int id = dots.charAt(i) - '1';
			x = cell * (id % 3) + cell / 2;
			y = cell * (id / 3) + cell / 2;
			// The first dot presses down and the rest move, so the whole string is drawn as one
			// stroke.
			pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0,
					i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// The stroke is lifted at the coordinates of the last dot touched.
		pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// The pattern clears itself after a delay of up to 1.3 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
	}

	/**
	 * Reads every stored gesture row, whatever its mobile.
	 */
	private static List<User> rows(android.content.Context context) {
		return FinalDb.create(context, "mygesture.db", true).findAll(User.class);
	}

	/**
	 * Counts the rows for one mobile, so a duplicate row after setting or editing would show as
	 * more than 1.
	 */
	private static int rowsOf(android.content.Context context, String mobile) {
		int n = 0;
		for (User row : rows(context)) {
			if (mobile.equals(row.getMobile())) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Returns the gesture of the last matching row, or null when the mobile has no row.
	 */
	private static String gestureOf(android.content.Context context, String mobile) {
		String gesture = null;
		for (User row : rows(context)) {
			if (mobile.equals(row.getMobile())) {
				gesture = row.getGesture();
			}
		}
		return gesture;
	}

	/** Sets the gesture from the account screen's switch, as the user does. */
	private SAccountActivity setGesture(State.User u, String pattern) {
		SAccountActivity account = open(SAccountActivity.class, new Intent());
		// The switch's parent is its row; a width above zero on the row's first child shows the
		// row was laid out with a size.
		View row = (View) account.findViewById(R.id.security_account_gesture_switch).getParent();
		assertTrue(((ViewGroup) row).getChildAt(0).getWidth() > 0);
		click(account.findViewById(R.id.security_account_gesture_switch));
		Intent edit = awaitStarted(account, GestureEditActivity.class);
		assertEquals(1, edit.getExtras().getInt("gestureType"));
		// Built through a controller rather than open, so the finished screen can later be taken
		// through pause, stop and destroy.
		ActivityController<GestureEditActivity> screen = build(GestureEditActivity.class, edit).setup();
		GestureEditActivity set = screen.get();
		// While a pattern is being set, the cancel and drop controls stay hidden.
		assertEquals(View.GONE, set.findViewById(R.id.cancel_button).getVisibility());
		assertEquals(View.GONE, set.findViewById(R.id.drop_gesture).getVisibility());
		draw(set, pattern);
		// The first stroke only asks for the pattern again; the second, matching stroke stores it
		// and finishes the screen.
		assertEquals("再次绘制解锁图案", ((TextView) set.findViewById(R.id.gesture_text_view)).getText().toString());
		draw(set, pattern);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertTrue(set.isFinishing());
		// A finished screen is destroyed, which lets the gesture be asked for again.
		screen.pause().stop().destroy();
		return account;
	}

	@Test
	public void setOneRowPerUserThenCheckedOnReturnAndCleared() {
		State.User u = newUser("123456");
		logIn(u.account, "abc123");
		// Two other users of this phone have a gesture stored already.
		SafeSettingActivity any = open(SafeSettingActivity.class, new Intent());
		// Two rows for other mobiles, each with the md5 of 147, must survive the setting of this
		// user's gesture.
		for (String mobile : new String[] { "13911112222", "13911113333" }) {
			User other = new User();
			other.setMobile(mobile);
			other.setGesture(StringHelper.md5("147"));
			FinalDb.create(any, "mygesture.db", true).save(other);
		}

		SAccountActivity account = setGesture(u, "123698");
		// Setting adds exactly one row for this user and touches no other: 2 rows before, 3 after.
		assertEquals(1, rowsOf(account, u.mobile));
		assertEquals(1, rowsOf(account, "13911112222"));
		assertEquals(3, rows(account).size());
		assertEquals(StringHelper.md5("123698"), gestureOf(account, u.mobile));

		// Back after the home key: the next screen asks for the gesture first.
		SessionStore.getInstance().setHomeKey("1");
		SafeSettingActivity back = open(SafeSettingActivity.class, new Intent());
		Intent check = awaitStarted(back, GestureEditActivity.class);
		assertEquals(5, check.getExtras().getInt("gestureType"));
		GestureEditActivity lock = open(GestureEditActivity.class, check);
		// A wrong stroke is counted, and the text reports the tries still left.
		draw(lock, "123654");
		assertEquals("密码错误，请重新验证，还有4次机会",
				((TextView) lock.findViewById(R.id.gesture_text_view)).getText().toString());
		draw(lock, "123698");
		assertTrue(lock.isFinishing());
		assertTrue(SessionStore.getInstance().isLoggedIn());

		// Editing: the gesture row checks the old gesture, then a new one is drawn twice.
		click(account.findViewById(R.id.security_account_gesture_layer));
		Intent verify = awaitStarted(account, GestureEditActivity.class);
		assertEquals(3, verify.getExtras().getInt("gestureType"));
		GestureEditActivity old = open(GestureEditActivity.class, verify);
		draw(old, "123698");
		// A right old pattern leads straight to a new setting screen of type 1, whose pattern
		// replaces the row rather than adding another.
		Intent edit = awaitStarted(old, GestureEditActivity.class);
		assertEquals(1, edit.getExtras().getInt("gestureType"));
		GestureEditActivity again = open(GestureEditActivity.class, edit);
		draw(again, "789654");
		draw(again, "789654");
		assertTrue(again.isFinishing());
		assertEquals(StringHelper.md5("789654"), gestureOf(account, u.mobile));
		assertEquals(1, rowsOf(account, u.mobile));

		// The switch turned off checks the gesture and then clears it.
		click(account.findViewById(R.id.security_account_gesture_switch));
		Intent clear = awaitStarted(account, GestureEditActivity.class);
		assertEquals(0, clear.getExtras().getInt("gestureType"));
		GestureEditActivity off = open(GestureEditActivity.class, clear);
		draw(off, "789654");
		assertTrue(off.isFinishing());
		// Clearing leaves an empty gesture in the user's row but keeps the row.
		assertEquals("", gestureOf(account, u.mobile));
		assertEquals(1, rowsOf(account, u.mobile));
	}

	@Test
	public void fiveWrongPatternsOnStartLogOut() {
		State.User u = newUser("123456");
		logIn(u.account, "abc123");
		setGesture(u, "147852");

		// The start of the app checks the gesture (type 2): a right one opens home.
		GestureEditActivity start = open(GestureEditActivity.class, new Intent().putExtra("gestureType", 2));
		// A right pattern at start opens the home screen.
		draw(start, "147852");
		awaitStarted(start, HomeActivity.class);

		GestureEditActivity again = open(GestureEditActivity.class, new Intent().putExtra("gestureType", 2));
		// Five wrong strokes use up the tries; the screen then ends the session and opens login
		// with fromActivity 4.
		for (int i = 0; i < 5; i++) {
			draw(again, "123456");
		}
		assertEquals("输入错误，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(4, awaitStarted(again, LoginActivity.class).getIntExtra("fromActivity", -1));
		assertFalse(SessionStore.getInstance().isLoggedIn());
	}

	@Test
	public void aPatternOfFewerThanSixDotsIsRefused() {
		State.User u = newUser("123456");
		logIn(u.account, "abc123");
		SAccountActivity account = open(SAccountActivity.class, new Intent());
		click(account.findViewById(R.id.security_account_gesture_switch));
		GestureEditActivity set = open(GestureEditActivity.class, awaitStarted(account, GestureEditActivity.class));
		// Four dots is under the six-dot minimum: the screen stays open with its hint and stores
		// no row.
		draw(set, "1236");
		assertEquals("最少链接6个点, 请重新输入",
				((TextView) set.findViewById(R.id.gesture_text_view)).getText().toString());
		assertFalse(set.isFinishing());
		assertEquals(0, rowsOf(set, u.mobile));
	}
}
