/*
 * Hosts the main screen: a bottom bar of four tabs whose fragments are swapped into one container,
 * plus a shared navigation bar that each tab reconfigures. switchTab maps a tab index to one of
 * the show*Tab methods. Each of those removes the current tab's fragments through
 * beginTabTransaction and adds its own, and then updateTabStyles marks the selected tab. When no
 * one is logged in, the account tab opens LoginActivity instead, passing the fromActivity value.
 * onResume may open the gesture screen for the logged-in user, and onKeyDown needs two back
 * presses to exit.
 */
package cn.com.misano.android.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ScreenStateMonitor;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.manager.SessionStore;
import cn.com.misano.android.user.User;
import cn.com.misano.android.view.AccountFragment;
import cn.com.misano.android.view.HomeFragment;
import cn.com.misano.android.view.MoreFragment;
import cn.com.misano.android.view.NavigationBarView;
import cn.com.misano.android.view.TransferZoneFragment;
import cn.com.misano.android.view.WaresListFragment;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class HomeActivity extends FragmentActivity {

	public NavigationBarView navigationBar;
	public LinearLayout bottomBar;
	/**
	 * Indices 0 to 3 follow switchTab: home, transfer, account, more.
	 */
	ImageView[] tabIcons = new ImageView[4];
	private TextView[] tabLabels = new TextView[4];
	private LinearLayout[] tabViews = new LinearLayout[4];
	public int currentTab = 0;
	/**
	 * A value of 1 means no pending back press. onKeyDown raises it to 2 on the first press and
	 * exits on the next, and every show*Tab method resets it to 1.
	 */
	private int backPressCount = 1;

	private BroadcastReceiver closeDialogReceiver = new HomeKeyReceiver(this);
	private View.OnClickListener tabClickListener = new HomeTabClickListener(this);
	public ScreenStateMonitor screenMonitor;
	public SessionStore sessionManager;

	/**
	 * Read from the intent extras in onCreate, defaulting to 0 when absent. switchTab sets it to
	 * 5, 6 or 7 for tabs 0, 1 and 3 and leaves it unchanged for tab 2, and showAccountTab passes
	 * it to LoginActivity.
	 */
	int fromActivity;
	/**
	 * The gesture of the logged-in user, found in onResume; empty means none is stored.
	 */
	String gesture = "";

	/**
	 * Set in onCreate to the most recently created instance.
	 */
	public static HomeActivity instance;

	/**
	 * Every fragment tag any tab adds. beginTabTransaction removes whichever of these are present,
	 * so a new tab's tag must be listed here.
	 */
	private static final String[] TAB_TAGS = { "INDEX", "HOME", "TRANSACTION", "ACCOUNT", "MORE" };

	/**
	 * Only the top task is checked. The result is true when its top activity belongs to another
	 * package, and false when it belongs to this app or the task list is empty.
	 */
	public static boolean isAppInBackground(final Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView, as requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		setContentView(R.layout.activity_main_home);
		sessionManager = SessionStore.getInstance();
		instance = this;
		// fromActivity selects the first tab shown; extras without it give 0, the home tab.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			fromActivity = extras.getInt("fromActivity");
		}

		navigationBar = (NavigationBarView) findViewById(R.id.navigationBar);
		bottomBar = (LinearLayout) findViewById(R.id.mainTabBar);

		tabIcons[0] = (ImageView) findViewById(R.id.mainTabIconHome);
		tabIcons[1] = (ImageView) findViewById(R.id.mainTabIconWhip);
		tabIcons[2] = (ImageView) findViewById(R.id.mainTabIconAccount);
		tabIcons[3] = (ImageView) findViewById(R.id.mainTabIconMore);
		tabLabels[0] = (TextView) findViewById(R.id.mainTabLabelHome);
		tabLabels[1] = (TextView) findViewById(R.id.mainTabLabelWhip);
		tabLabels[2] = (TextView) findViewById(R.id.mainTabLabelAccount);
		tabLabels[3] = (TextView) findViewById(R.id.mainTabLabelMore);

		tabViews[0] = (LinearLayout) findViewById(R.id.mainTabHome);
		tabViews[1] = (LinearLayout) findViewById(R.id.mainTabWhip);
		tabViews[2] = (LinearLayout) findViewById(R.id.mainTabAccount);
		tabViews[3] = (LinearLayout) findViewById(R.id.mainTabMore);

		tabIcons[0].setOnClickListener(tabClickListener);
		tabIcons[1].setOnClickListener(tabClickListener);
		tabIcons[2].setOnClickListener(tabClickListener);
		tabIcons[3].setOnClickListener(tabClickListener);

		tabViews[0].setOnClickListener(tabClickListener);
		tabViews[1].setOnClickListener(tabClickListener);
		tabViews[2].setOnClickListener(tabClickListener);
		tabViews[3].setOnClickListener(tabClickListener);

		// All four labels are drawn with fake bold.
		for (int i = 0; i < 4; i++) {
			tabLabels[i].getPaint().setFakeBoldText(true);
		}

		navigationBar.setCenterIconVisibility(View.VISIBLE);
		navigationBar.setCenterIconDefault();
		// Any value outside 0 to 3, such as 5, falls through to the home tab.
		switchTab(fromActivity);

		screenMonitor = new ScreenStateMonitor(this);
		// Started here and stopped in onDestroy, so the monitor lives exactly as long as the
		// activity.
		screenMonitor.start(new GestureCheckListener(this));

		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(closeDialogReceiver, new IntentFilter(
				"android.intent.action.CLOSE_SYSTEM_DIALOGS"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		screenMonitor.stop();
		unregisterReceiver(closeDialogReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// a second back press exits the app
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the first press the count is 1, so there is no exit; it becomes 2 and a toast
			// asks for another press. The second press ends the process.
			if (backPressCount > 1) {
				System.exit(0);
			}

			backPressCount++;
			ToastHelper.makeText(this, "再点一次返回退出").show();
		}
		// Returns false for every key, including back.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onResume() {
		// after returning from the background, ask for the stored gesture of the current user
		if (sessionManager.isLoggedIn()) {
			// Acts only when the stored flag is "1". The flag is set back to "0" only when the
			// gesture screen is actually launched.
			String homeKeyFlag = sessionManager.getHomeKeyPressed();
			if ("1".equals(homeKeyFlag)) {
				gesture = "";
				// Reads every stored user from the local gesture database and keeps the gesture of
				// the last one whose mobile matches the session, since the loop does not stop at
				// the first match.
				FinalDb finalDb = FinalDb.create(this, "mygesture.db", true);
				List<User> users = finalDb.findAll(User.class);
				int size = users.size();
				for (int i = 0; i < size; i++) {
					User user = users.get(i);
					if (user.getMobile().equals(sessionManager.getMobile())) {
						gesture = user.getGesture();
						System.out.println("user.getMobile() = "
								+ user.getMobile());
					}
				}

				System.out.println("HomeActivity 157");
				// Launches only when a gesture exists and the gesture screen is not already marked
				// as started. Marking it "1" first keeps the next resume from launching it again.
				if (!gesture.equals("")
						&& !"1".equals(sessionManager.getGestureStarted())) {
					sessionManager.setGestureStarted("1");
					sessionManager.setHomeKey("0");
					Bundle bundle = new Bundle();
					bundle.putInt("gestureType", 5);
					Intent intent = new Intent(HomeActivity.this,
							GestureEditActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}

		}
		super.onResume();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// move is simply the event's y, so a move event at y 150 hides an open soft keyboard
			// and one at y 80 does not.
			float move = event.getY() - 0;
			if (move > 100) {
				try {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// If no view has focus, getCurrentFocus() returns null; the resulting
					// exception is caught and only printed.
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	public final void switchTab(int selectTab) {
		switch (selectTab) {
		case 0:
			currentTab = 0;
			// These fromActivity values are what showAccountTab later passes to LoginActivity. Tab
			// 2 does not change it, so a login started from there carries the previous tab's
			// value.
			fromActivity = 5;
			showHomeTab();
			if (sessionManager.isLoggedIn()) {
				String flag = sessionManager.getAccountFlag();
				// The flag is cleared to null after one toast, so the reminder appears once.
				if (flag != null && flag.equals("1")) {
					ToastHelper.makeText(this, "请到【帐户管理】中设置手势密码")
							.show();
					sessionManager.setAccountFlag(null);
				}
			}
			break;
		case 1:
			currentTab = 1;
			fromActivity = 6;
			showTransferTab();
			break;
		case 2:
			currentTab = 2;
			showAccountTab();
			break;
		case 3:
			currentTab = 3;
			fromActivity = 7;
			showMoreTab();
			break;
		default:
			currentTab = 0;
			fromActivity = 5;
			showHomeTab();
			break;
		}
		// Runs even when the account tab sends the user to login, so tab 2 is still marked as
		// selected.
		updateTabStyles();
	}

	public final void showHomeTab() {
		backPressCount = 1;

		// Each tab takes the shown fragments out of the container first. Home commits two
		// transactions, "INDEX" before "HOME", and the second adds below the first.
		FragmentTransaction tx = beginTabTransaction();
		tx.add(R.id.container_layout, new HomeFragment(), "INDEX");
		tx.commitAllowingStateLoss();

		navigationBar.setCenterLabelVisibility(View.GONE);
		navigationBar.setCenterIconVisibility(View.VISIBLE);
		navigationBar.setCenterIconDefault();
		navigationBar.hideRightIcon();
		navigationBar.setBarBackgroundOn();
		navigationBar.setRightLabelVisibility(View.GONE);

		// A plain transaction, not beginTabTransaction, which would run the pending commit and
		// then remove the "INDEX" fragment just added.
		FragmentTransaction tx2 = getSupportFragmentManager().beginTransaction();
		tx2.add(R.id.container_layout, new WaresListFragment(), "HOME");
		tx2.commitAllowingStateLoss();
	}

	public final void showTransferTab() {
		backPressCount = 1;
		// Resets the centre icon, right icon and right label before the transfer settings below
		// override them.
		hideNavigationItems();
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("转让专区");
		navigationBar.setRightLabelVisibility(View.VISIBLE);
		navigationBar.setRightText("我要卖");
		navigationBar.setCenterIconVisibility(View.GONE);
		navigationBar.hideRightIcon();
		navigationBar.setLeftIconVisibility(View.GONE);
		navigationBar.setBarBackgroundOn();
		// The right label now opens PositionNavClickListener. Other tabs hide the label but do not
		// remove this listener.
		navigationBar.getRightLabel().setOnClickListener(
				new PositionNavClickListener(this));

		FragmentTransaction tx = beginTabTransaction();
		tx.add(R.id.container_layout, new TransferZoneFragment(), "TRANSACTION");
		tx.commitAllowingStateLoss();
	}

	public final void showAccountTab() {
		// Reset even when the user is sent to the login screen.
		backPressCount = 1;

		hideNavigationItems();

		FragmentTransaction tx = beginTabTransaction();

		// When logged out, nothing is added and the removals queued in tx are never committed, so
		// the previous tab's fragments stay in the container.
		if (sessionManager.isLoggedIn()) {
			navigationBar.setCenterLabelVisibility(View.VISIBLE);
			// The title is the session user name followed by the account suffix.
			navigationBar.setCenterText(sessionManager.getUserName() + "的账户");
			navigationBar.setBarBackgroundOn();
			navigationBar.setCenterIconVisibility(View.GONE);

			navigationBar.setRightLabelVisibility(View.GONE);

			tx.add(R.id.container_layout, new AccountFragment(), "ACCOUNT");
			tx.commitAllowingStateLoss();
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("fromActivity", fromActivity);
			Intent intent = new Intent();
			intent.setClass(HomeActivity.this, LoginActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * A transaction that first removes the fragments of the tab shown now (replace would leave
	 * one of Home's two behind).
	 */
	private FragmentTransaction beginTabTransaction() {
		// Runs pending commits first, so fragments added by earlier commitAllowingStateLoss calls
		// can be found by tag. Otherwise a fragment still pending would be missed and left in the
		// container.
		getSupportFragmentManager().executePendingTransactions();
		FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
		for (String tag : TAB_TAGS) {
			Fragment shown = getSupportFragmentManager().findFragmentByTag(tag);
			if (shown != null) {
				tx.remove(shown);
			}
		}
		return tx;
	}

	/**
	 * Puts the bar back in its plain state: default centre icon, no centre label, no right items,
	 * background off.
	 */
	private void hideNavigationItems() {
		navigationBar.setCenterLabelVisibility(View.GONE);
		navigationBar.setCenterIconVisibility(View.VISIBLE);
		navigationBar.setCenterIconDefault();
		navigationBar.hideRightIcon();
		navigationBar.setBarBackgroundOff();
		navigationBar.setRightLabelVisibility(View.GONE);
	}

	/**
	 * Only the selected tab's icon is marked selected and its label takes the highlight colour.
	 */
	protected final void updateTabStyles() {
		for (int i = 0; i < 4; i++) {
			if (currentTab == i) {
				tabIcons[i].setSelected(true);
				// setTextColor takes packed ARGB ints. Color.BLACK is used for tabs
				// that are not selected.
				tabLabels[i].setTextColor(-16752467);
			} else {
				tabLabels[i].setTextColor(Color.BLACK);
				tabIcons[i].setSelected(false);
			}
		}
	}

	public final void showMoreTab() {
		// Unlike the transfer and account tabs, this one does not call hideNavigationItems, so the
		// centre icon, right icon and background stay as the previous tab left them.
		backPressCount = 1;
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("更多");
		navigationBar.setRightLabelVisibility(View.GONE);

		FragmentTransaction tx = beginTabTransaction();
		tx.add(R.id.container_layout, new MoreFragment(), "MORE");
		tx.commitAllowingStateLoss();
	}
}
