/*
 * Tests the notice list and detail screens and provides the pull and position helpers that other
 * list tests reuse. pull feeds a synthetic drag of touch events to a pull-to-refresh view. The
 * tests pair it with awaits on adapter counts or toasts because refreshes and page loads finish
 * asynchronously. Server rows added for a test are removed in finally under the server state lock.
 */
package cn.com.misano.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.NoticeDetailActivity;
import cn.com.misano.android.activity.PublicNoticeActivity;
import model.Category;
import sapp.State;

/**
 * Notices: the paged list, pulls at either end, and a notice's page.
 */
public class PublicNoticeTest extends HomeTestBase {

	static PublicNoticeActivity openList() {
		return open(PublicNoticeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PublicNoticeActivity.class));
	}

	/** The list position of the item at index i (after the list's header rows). */
	static int position(ListView list, int i) {
		// Example: with one header view, item 0 is at position 1.
		return list.getHeaderViewsCount() + i;
	}

	/** A finger pull over the list: down (dy > 0) refreshes, up (dy < 0) loads the next page. */
	static void pull(View view, float dy) {
		// A pull up starts from the list's end, as the user scrolls there first; the list lays out
		// its rows as the next frame would.
		ListView list = ((PullToRefreshListView) view).getRefreshableView();
		if (dy < 0) {
			// Selecting the last item scrolls the list to its end, where the pull-up drag then
			// starts.
			list.setSelection(list.getCount() - 1);
		}
		// Advancing the main looper by 100 ms lets the selection and layout run before the touches
		// arrive.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		// Down pulls start near the top at y 10; up pulls start lower, at y 400.
		float y = dy > 0 ? 10 : 400;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves of dy/10 each, 10 ms apart: for dy 300 from y 10, the finger passes 40, 70 and
		// so on up to 310, and the up event lands at 310 at t+120.
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	@Test
	public void listsTheNoticesAndOpensOne() {
		PublicNoticeActivity a = openList();
		ListView list = list(a, R.id.public_notice_list);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 3);
		State.Row first = server.state.notices.get(0);
		list.performItemClick(null, position(list, 0), 0);
		Intent detail = awaitStarted(a, NoticeDetailActivity.class);
		assertEquals(first.get("id"), detail.getStringExtra("id"));

		NoticeDetailActivity d = open(NoticeDetailActivity.class, detail);
		WebView web = (WebView) d.findViewById(R.id.wv_displayNotice);
		await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains(first.get("title")) && html.contains(first.get("content")));
	}

	@Test
	public void pullDownShowsANewNoticeAndPullUpPastTheEndSaysNoMore() {
		PublicNoticeActivity a = openList();
		ListView list = list(a, R.id.public_notice_list);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 3);
		// The lock guards server.state while the rows are edited; the row goes at index 0 so that
		// a refresh shows it first.
		synchronized (server.state) {
			server.state.notices.add(0, new State.Row().with("id", "N-new").with("title", "新公告")
					.with("time", "20261215").with("content", "<p>新</p>"));
		}
		try {
			View ptr = a.findViewById(R.id.public_notice_list);
			pull(ptr, 300);
			await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 4);
			assertEquals("新公告", ((Category) list.getItemAtPosition(position(list, 0))).getTitle());

			pull(ptr, -300);
			await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
			// A next-page load that finds nothing must not alter the rows, so there are still
			// four.
			assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount());
		} finally {
			synchronized (server.state) {
				server.state.notices.remove(0);
			}
		}
	}

	@Test
	public void anUnknownNoticeShowsTheServersMessage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class);
		intent.putExtra("id", "N-none");
		open(NoticeDetailActivity.class, intent);
		// Passes once a showing dialog holds a text view with the server's "information does not
		// exist" message.
		await(() -> {
			android.app.Dialog d = ShadowDialog.getLatestDialog();
			if (d == null || !d.isShowing()) {
				return false;
			}
			TextView text = findText(d.getWindow().getDecorView(), "该信息不存在");
			return text != null;
		});
	}
}
