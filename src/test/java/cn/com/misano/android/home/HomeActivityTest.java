/*
 * Checks the home screen's tab switching, the navigation bar's optional labels, the sell label's
 * sign-in gate, the two-step Back exit, and the gesture check after the home key or screen-on.
 * Most tests start from home(), which opens the activity and lets its first tab's replies land.
 * Fragments are found by tag through shown(), which flushes pending transactions first. A tab
 * counts as selected when its icon is selected and its label has the SELECTED color.
 */
package cn.com.misano.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.GestureEditActivity;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.LoginActivity;
import cn.com.misano.android.activity.MyPositionActivity;
import cn.com.misano.android.view.HomeFragment;
import cn.com.misano.android.view.MoreFragment;
import cn.com.misano.android.view.NavigationBarView;
import cn.com.misano.android.view.TransferZoneFragment;
import cn.com.misano.android.view.WaresListFragment;

/**
 * The home screen's four tabs, the "我要卖" label, Back twice, and the gesture check on return.
 */
public class HomeActivityTest extends HomeTestBase {

	private static final int SELECTED = 0xFF0060AD;

	/** The home screen, once the home tab's replies have landed. */
	private static HomeActivity home() {
		HomeActivity a = open(HomeActivity.class);
		settle(3000);
		return a;
	}

	private static Fragment shown(HomeActivity a, String tag) {
		// Tab clicks commit fragment transactions that run later; executing them first makes
		// findFragmentByTag see the state the click produced.
		a.getSupportFragmentManager().executePendingTransactions();
		return a.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** The fragment is on screen: its view sits in the container. */
	private static void assertInContainer(HomeActivity a, Fragment f) {
		assertNotNull(f);
		// The view's parent being the container proves the fragment is attached to that layout,
		// not merely added.
		assertSame(a.findViewById(R.id.container_layout), f.getView().getParent());
	}

	private static void assertTabSelected(HomeActivity a, int iconId, int labelId) {
		assertTrue(((ImageView) a.findViewById(iconId)).isSelected());
		assertEquals(SELECTED, ((TextView) a.findViewById(labelId)).getCurrentTextColor());
	}

	@Test
	public void eachTabShowsItsFragmentInTheContainer() {
		HomeActivity a = home();
		ViewGroup container = (ViewGroup) a.findViewById(R.id.container_layout);
		assertTrue(shown(a, "INDEX") instanceof HomeFragment);
		assertInContainer(a, shown(a, "INDEX"));
		assertTrue(shown(a, "HOME") instanceof WaresListFragment);
		assertInContainer(a, shown(a, "HOME"));
		assertTabSelected(a, R.id.mainTabIconHome, R.id.mainTabLabelHome);

		click(a.findViewById(R.id.mainTabWhip));
		assertTrue(shown(a, "TRANSACTION") instanceof TransferZoneFragment);
		assertInContainer(a, shown(a, "TRANSACTION"));
		// Switching to the transaction tab removes HOME, and the single child left in the
		// container shows INDEX is gone too.
		assertNull(shown(a, "HOME"));
		assertEquals(1, container.getChildCount());
		assertTabSelected(a, R.id.mainTabIconWhip, R.id.mainTabLabelWhip);
		assertFalse(((ImageView) a.findViewById(R.id.mainTabIconHome)).isSelected());
		assertEquals(0xFF000000, ((TextView) a.findViewById(R.id.mainTabLabelHome)).getCurrentTextColor());
		settle(3000);

		click(a.findViewById(R.id.mainTabIconMore));
		assertTrue(shown(a, "MORE") instanceof MoreFragment);
		assertInContainer(a, shown(a, "MORE"));
		assertTabSelected(a, R.id.mainTabIconMore, R.id.mainTabLabelMore);

		click(a.findViewById(R.id.mainTabHome));
		click(a.findViewById(R.id.mainTabHome));
		// Called only for its flush of pending transactions; a second click on the same tab must
		// not add another copy, so the container ends with two children as at start.
		shown(a, "HOME");
		assertEquals(2, container.getChildCount());
	}

	@Test
	public void navigationBarShowsTheLabelsItsLayoutAsksFor() {
		android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.show_center_text, "true").addAttribute(R.attr.show_right_text, "true").build();
		NavigationBarView bar = new NavigationBarView(home(), attrs);
		assertEquals(View.VISIBLE, bar.findViewById(R.id.txt_center).getVisibility());
		assertEquals(View.VISIBLE, bar.findViewById(R.id.txt_right).getVisibility());
	}

	@Test
	public void sellLabelOpensLoginThenPositions() {
		HomeActivity a = home();
		click(a.findViewById(R.id.mainTabWhip));
		TextView sell = ((NavigationBarView) a.findViewById(R.id.navigationBar)).getRightLabel();
		assertEquals(View.VISIBLE, sell.getVisibility());
		assertEquals("我要卖", sell.getText().toString());
		click(sell);
		// Signed out, the tap starts login with fromActivity 1. The same tap after signInDemo,
		// with no tab switch in between, goes to the positions screen, so the label checks the
		// session at tap time.
		assertEquals(1, awaitStarted(a, LoginActivity.class).getIntExtra("fromActivity", -1));
		signInDemo();
		click(sell);
		awaitStarted(a, MyPositionActivity.class);
	}

	@Test
	public void accountTabOpensLoginWhenSignedOut() {
		HomeActivity a = home();
		click(a.findViewById(R.id.mainTabMore));
		click(a.findViewById(R.id.mainTabAccount));
		// The account tab is gated: login starts with fromActivity 7 and no ACCOUNT fragment is
		// added.
		assertEquals(7, awaitStarted(a, LoginActivity.class).getIntExtra("fromActivity", -1));
		assertNull(shown(a, "ACCOUNT"));
	}

	@Test
	public void backTwiceExits() {
		HomeActivity a = home();
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再点一次返回退出", ShadowToast.getTextOfLatestToast());
		// The second Back calls System.exit; a temporary security manager turns that into a
		// SecurityException and records the status instead of ending the test JVM.
		SecurityManager before = System.getSecurityManager();
		final int[] exitStatus = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} catch (SecurityException expected) {
		} finally {
			// Restored in finally so the exit trap never outlives this test.
			System.setSecurityManager(before);
		}
		assertEquals(0, exitStatus[0]);
	}

	@Test
	public void homeKeyThenReturnAsksForTheGesture() {
		signInDemo();
		storeGesture(DEMO);
		ActivityController<HomeActivity> c = build(HomeActivity.class, new Intent()).setup();
		HomeActivity a = c.get();
		a.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		// The await proves the session manager recorded the home-key press before the lifecycle is
		// cycled.
		await(() -> "1".equals(a.sessionManager.getHomeKeyPressed()));
		java.io.PrintStream out = System.out;
		java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
		// Standard output is captured during the return so the check below can require that the
		// stored gesture string never appears in it; finally puts the real stream back.
		System.setOut(new java.io.PrintStream(log, true));
		try {
			// Pause, stop, restart, start and resume mimic leaving by the home key and coming
			// back, which must start the gesture check with gestureType 5.
			c.pause().stop().restart().start().resume();
		} finally {
			System.setOut(out);
		}
		assertEquals(5, awaitStarted(a, GestureEditActivity.class).getIntExtra("gestureType", -1));
		assertFalse(log.toString(), log.toString().contains("e10adc3949ba59abbe56e057f20f883e"));
	}

	@Test
	public void screenOnAsksForTheGesture() {
		signInDemo();
		storeGesture(DEMO);
		HomeActivity a = home();
		a.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		assertEquals(5, awaitStarted(a, GestureEditActivity.class).getIntExtra("gestureType", -1));
	}
}
