/*
 * Opens the ad screen with a fixed url extra and checks that its web view loads exactly that url.
 * It then checks that the navigation bar's back icon starts the next screen and finishes the ad:
 * the home screen normally, or the gesture check with gestureType 2 once the demo user is signed
 * in and has a stored gesture.
 */
package cn.com.misano.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.AdverActivity;
import cn.com.misano.android.activity.GestureEditActivity;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.view.NavigationBarView;

/**
 * The ad page shows the ad's address, and its back icon goes on as the start would.
 */
public class AdverActivityTest extends HomeTestBase {

	/**
	 * Every test builds the same explicit intent; the url put here is what the first test expects
	 * the web view to have loaded.
	 */
	private static AdverActivity openAd() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdverActivity.class);
		intent.putExtra("url", "https://m.service.example:9966/sapp/attach/start-ad.html");
		return open(AdverActivity.class, intent);
	}

	@Test
	public void showsTheAdAndBackGoesHome() {
		AdverActivity a = openAd();
		WebView web = (WebView) a.findViewById(R.id.webView1);
		assertEquals("https://m.service.example:9966/sapp/attach/start-ad.html", shadowOf(web).getLastLoadedUrl());
		click(((NavigationBarView) a.findViewById(R.id.adver_navigationbar)).getLeftIcon());
		awaitStarted(a, HomeActivity.class);
		assertTrue(a.isFinishing());
	}

	@Test
	public void backGoesToTheGestureCheckForASignedInUserWithAGesture() {
		signInDemo();
		storeGesture(DEMO);
		AdverActivity a = openAd();
		click(((NavigationBarView) a.findViewById(R.id.adver_navigationbar)).getLeftIcon());
		assertEquals(2, awaitStarted(a, GestureEditActivity.class).getIntExtra("gestureType", -1));
		assertTrue(a.isFinishing());
	}
}
