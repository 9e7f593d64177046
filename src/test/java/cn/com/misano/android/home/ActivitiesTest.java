/*
 * Drives the activities list screen against the shared server. It waits for the first page of
 * three rows, then adds a row at the head of the server's activities and pulls the list down,
 * expecting that row first. It then taps the row and follows the started intent into the detail
 * screen, whose web view must get the row's title and content. The added row is removed in a
 * finally block because the server state outlives the test.
 */
package cn.com.misano.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.ActivitiesActivity;
import cn.com.misano.android.activity.ActivitiesDetailActivity;
import model.Announcement;
import sapp.State;

/**
 * Activities: the paged list, a pull down, and an activity's page in its web view.
 */
public class ActivitiesTest extends HomeTestBase {

	@Test
	public void listsTheActivitiesAndOpensOne() {
		ActivitiesActivity a = open(ActivitiesActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivitiesActivity.class));
		PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.activities_listview);
		ListView list = ptr.getRefreshableView();
		// Counts leave out the header rows that the pull-to-refresh list adds to its inner
		// ListView; the server starts with three activities, so 3 means the first page has landed.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 3);

		synchronized (server.state) {
			server.state.activities.add(0, new State.Row().with("id", "A-new").with("title", "新活动")
					.with("time", "20261215").with("content", "<p>新活动内容</p>"));
		}
		try {
			PublicNoticeTest.pull(ptr, 300);
			await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 4);
			int pos = list.getHeaderViewsCount();
			assertEquals("新活动", ((Announcement) list.getItemAtPosition(pos)).getTitle());
			list.performItemClick(null, pos, 0);
			Intent detail = awaitStarted(a, ActivitiesDetailActivity.class);
			assertEquals("A-new", detail.getStringExtra("id"));

			ActivitiesDetailActivity d = open(ActivitiesDetailActivity.class, detail);
			WebView web = (WebView) d.findViewById(R.id.webView1);
			await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
			String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
			assertTrue(html, html.contains("新活动") && html.contains("<p>新活动内容</p>"));
		} finally {
			// Removing index 0 undoes the add, so later tests see the original three rows.
			synchronized (server.state) {
				server.state.activities.remove(0);
			}
		}
	}
}
