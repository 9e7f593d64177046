/*
 * Opens the home screen on the More tab and checks its menu rows: most start a screen of the app,
 * one dials, one browses and the first shares. It also checks that the fragment's progress dialog
 * shows and hides. The share tests read InfoApi.share, a static row, and the one that replaces it
 * restores it in finally.
 */
package cn.com.misano.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.ActivitiesActivity;
import cn.com.misano.android.activity.HelpActivity;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.IntroduceActivity;
import cn.com.misano.android.activity.PublicNoticeActivity;
import cn.com.misano.android.activity.WeiBoActivity;
import cn.com.misano.android.activity.WeiXinActivity;
import cn.com.misano.android.view.MoreFragment;
import sapp.InfoApi;
import sapp.State;

/**
 * The More tab's menu: each row opens its screen or acts.
 */
public class MoreTabTest extends HomeTestBase {

	private static HomeActivity moreTab() {
		HomeActivity a = open(HomeActivity.class);
		settle(3000);
		click(a.findViewById(R.id.mainTabMore));
		// The tab click commits the MORE fragment later; running pending transactions makes its
		// rows findable by id.
		a.getSupportFragmentManager().executePendingTransactions();
		return a;
	}

	@Test
	public void rowsOpenTheirScreens() {
		HomeActivity a = moreTab();
		// Rows 1, 5 and 8 are left to the share, dial and browse tests below.
		click(a.findViewById(R.id.menuRow2));
		awaitStarted(a, PublicNoticeActivity.class);
		click(a.findViewById(R.id.menuRow3));
		awaitStarted(a, IntroduceActivity.class);
		click(a.findViewById(R.id.menuRow4));
		awaitStarted(a, ActivitiesActivity.class);
		click(a.findViewById(R.id.menuRow6));
		awaitStarted(a, WeiXinActivity.class);
		click(a.findViewById(R.id.menuRow7));
		awaitStarted(a, WeiBoActivity.class);
		click(a.findViewById(R.id.menuRow9));
		awaitStarted(a, HelpActivity.class);
	}

	@Test
	public void hidingTheProgressClosesIt() {
		MoreFragment more = (MoreFragment) moreTab().getSupportFragmentManager().findFragmentByTag("MORE");
		more.showProgress();
		android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		more.hideProgress();
		assertFalse(progress.isShowing());
	}

	@Test
	public void phoneAndWebRowsDialAndBrowse() {
		HomeActivity a = moreTab();
		click(a.findViewById(R.id.menuRow5));
		// awaitStarted without a class returns the next started intent of any kind, since these go
		// to the system's dialer and browser actions.
		Intent dial = awaitStarted(a);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:400-000-0000"), dial.getData());
		click(a.findViewById(R.id.menuRow8));
		Intent web = awaitStarted(a);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(Uri.parse("http://www.example.com"), web.getData());
	}

	@Test
	public void shareRowWithoutAPictureSharesAtOnce() {
		State.Row before = InfoApi.share;
		// An empty icon is the case under test. The expected text is content followed directly by
		// link with no separator, so the two values here join into one string.
		InfoApi.share = new State.Row().with("title", "分享标题").with("content", "分享内容").with("icon", "")
				.with("link", "https://www.example.com/s");
		try {
			HomeActivity a = moreTab();
			click(a.findViewById(R.id.menuRow1));
			Intent send = awaitStarted(a).getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("分享内容https://www.example.com/s", send.getStringExtra(Intent.EXTRA_TEXT));
		} finally {
			// InfoApi.share is static, so the original row must come back for other tests.
			InfoApi.share = before;
		}
	}

	@Test
	public void shareRowSharesTheServersText() {
		HomeActivity a = moreTab();
		click(a.findViewById(R.id.menuRow1));
		Intent chooser = awaitStarted(a);
		// The share goes through a chooser; the real send intent is its EXTRA_INTENT, with the
		// title as its subject.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(InfoApi.share.get("title"), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(InfoApi.share.get("content") + InfoApi.share.get("link"), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
