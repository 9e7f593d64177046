/*
 * Runs the start screen through its branches by setting the connectivity shadow and the static
 * InfoApi version fields before opening it; the base class resets those fields around each test.
 * The skip view becoming visible marks that the ad is showing. Most tests therefore wait for it
 * before skipping, tapping the ad or letting the countdown run out, and each then awaits the next
 * started screen.
 */
package cn.com.misano.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.AdverActivity;
import cn.com.misano.android.activity.GestureEditActivity;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.WelcomePageActivity;
import config.StorageConfig;
import sapp.InfoApi;

/**
 * The start: network check, version check with its upgrade offer, the ad with its countdown and
 * skip, and the way on to the home screen or the gesture check.
 */
public class WelcomePageTest extends HomeTestBase {

	private static WelcomePageActivity start() {
		return open(WelcomePageActivity.class);
	}

	private static View skip(WelcomePageActivity a) {
		return a.findViewById(R.id.welcome_skip);
	}

	@Test
	public void withoutNetworkOffersSettingsOrCancel() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is the no-network case; the dialog buttons read settings and
		// cancel.
		shadowOf(cm).setActiveNetworkInfo(null);
		WelcomePageActivity a = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("设置", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The settings button starts the system settings action and finishes the start screen.
		assertEquals("android.settings.SETTINGS", awaitStarted(a).getAction());
		assertTrue(a.isFinishing());
	}

	@Test
	public void currentVersionShowsTheAdAndSkipOpensHome() {
		WelcomePageActivity a = start();
		await(() -> skip(a).getVisibility() == View.VISIBLE);
		// With latestVersion at the reset value "1.2", no upgrade dialog appears before the ad.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		click(skip(a));
		awaitStarted(a, HomeActivity.class);
		assertTrue(a.isFinishing());
	}

	@Test
	public void theAdCountdownEndsAtHome() {
		WelcomePageActivity a = start();
		await(() -> skip(a).getVisibility() == View.VISIBLE);
		// Nothing is clicked here, so the home screen can only start from the countdown ending.
		awaitStarted(a, HomeActivity.class);
		assertTrue(a.isFinishing());
	}

	@Test
	public void tappingTheAdOpensItsPage() {
		WelcomePageActivity a = start();
		await(() -> skip(a).getVisibility() == View.VISIBLE);
		click(a.findViewById(R.id.welcome_ad_image));
		Intent next = awaitStarted(a, AdverActivity.class);
		// Tapping the ad passes InfoApi.startAd's adurl on as the url extra that AdverActivity
		// loads.
		assertEquals(InfoApi.startAd.get("adurl"), next.getStringExtra("url"));
	}

	@Test
	public void newerVersionCanWaitUntilLater() {
		InfoApi.latestVersion = "1.3";
		WelcomePageActivity a = start();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// "以后再说" means later; clicking it lets the start go on to the ad.
		assertEquals("以后再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		await(() -> skip(a).getVisibility() == View.VISIBLE);
		click(skip(a));
		awaitStarted(a, HomeActivity.class);
	}

	@Test
	public void forcedVersionOnlyOffersTheDownload() {
		InfoApi.latestVersion = "1.4";
		InfoApi.forceUpgrade = "1";
		File apk = new File(StorageConfig.downloadDir, "app-1.4.apk");
		// Deleted first, so that the file existing afterwards shows this run downloaded it.
		apk.delete();
		WelcomePageActivity a = start();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A forced upgrade hides the later button, leaving download as the only choice.
		assertNotEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = awaitStarted(a);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent views the downloaded file's path, and the start screen finishes.
		assertEquals(apk.getPath(), install.getData().getPath());
		assertTrue(apk.exists());
		assertTrue(a.isFinishing());
	}

	@Test
	public void signedInUserWithAGestureGoesToTheGestureCheck() {
		signInDemo();
		storeGesture(DEMO);
		WelcomePageActivity a = start();
		await(() -> skip(a).getVisibility() == View.VISIBLE);
		click(skip(a));
		Intent next = awaitStarted(a, GestureEditActivity.class);
		// When a signed-in user has a gesture stored, skip leads to the gesture check with
		// gestureType 2 instead of home.
		assertEquals(2, next.getIntExtra("gestureType", -1));
	}
}
