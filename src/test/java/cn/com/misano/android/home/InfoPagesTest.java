/*
 * Opens the introduction and the two social pages directly by class, and checks that each one
 * finishes when its navigation bar's back icon is clicked. The introduction must also show its
 * version label and a non-empty text.
 */
package cn.com.misano.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.IntroduceActivity;
import cn.com.misano.android.activity.WeiBoActivity;
import cn.com.misano.android.activity.WeiXinActivity;
import cn.com.misano.android.view.NavigationBarView;

/**
 * The introduction, WeiBo and WeiXin pages, each closed by its back icon.
 */
public class InfoPagesTest extends HomeTestBase {

	/**
	 * Builds an explicit intent for any activity type, so each test needs only the class.
	 */
	private static <T extends Activity> T page(Class<T> type) {
		return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	@Test
	public void introductionShowsTheVersionAndCloses() {
		IntroduceActivity a = page(IntroduceActivity.class);
		// The label reads "version: V1.2", and the whole string is compared, prefix included.
		assertEquals("版本：V1.2", ((TextView) a.findViewById(R.id.introduce_text_view_version)).getText().toString());
		assertTrue(((TextView) a.findViewById(R.id.introduce_text_view_text)).getText().length() > 0);
		// Back on these pages only finishes the activity; unlike on the ad page, no next screen is
		// awaited.
		click(((NavigationBarView) a.findViewById(R.id.view_nav_bar_introduce)).getLeftIcon());
		assertTrue(a.isFinishing());
	}

	@Test
	public void weiBoPageClosesWithItsBackIcon() {
		WeiBoActivity a = page(WeiBoActivity.class);
		click(((NavigationBarView) a.findViewById(R.id.weibo_nav_bar)).getLeftIcon());
		assertTrue(a.isFinishing());
	}

	@Test
	public void weiXinPageClosesWithItsBackIcon() {
		WeiXinActivity a = page(WeiXinActivity.class);
		click(((NavigationBarView) a.findViewById(R.id.weixin_nav_bar)).getLeftIcon());
		assertTrue(a.isFinishing());
	}
}
