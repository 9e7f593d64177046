/*
 * Exercises the help list screen. It waits for the server's three entries, taps the second and
 * follows its intent into the detail page. It also checks that a repeated progress call leaves the
 * dialog up, and that a pull past the end gives the no-more-data toast without the rows changing.
 */
package cn.com.misano.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.HelpActivity;
import cn.com.misano.android.activity.HelpDetailActivity;
import model.HelpInfo;
import sapp.State;

/**
 * Help: the paged list and an entry's page.
 */
public class HelpTest extends HomeTestBase {

	private static HelpActivity openList() {
		return open(HelpActivity.class, new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class));
	}

	@Test
	public void listsTheEntriesAndOpensOne() {
		HelpActivity a = openList();
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.myListView)).getRefreshableView();
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 3);
		State.Row second = server.state.helps.get(1);
		// Header count + 1 picks the second entry, matching server.state.helps.get(1).
		int pos = list.getHeaderViewsCount() + 1;
		assertEquals(second.get("title"), ((HelpInfo) list.getItemAtPosition(pos)).getTitle());
		list.performItemClick(null, pos, 0);
		Intent detail = awaitStarted(a, HelpDetailActivity.class);
		assertEquals(second.get("id"), detail.getStringExtra("id"));

		HelpDetailActivity d = open(HelpDetailActivity.class, detail);
		WebView web = (WebView) d.findViewById(R.id.helpWebView);
		await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains(second.get("title")) && html.contains(second.get("content")));
	}

	@Test
	public void aSecondLoadWhileTheProgressShowsKeepsIt() {
		HelpActivity a = openList();
		// Calling showProgressDialog twice in a row must leave a showing dialog as the latest one,
		// rather than dismissing it.
		a.showProgressDialog();
		a.showProgressDialog();
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void pullingUpPastTheLastPageSaysNoMore() {
		HelpActivity a = openList();
		PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.myListView);
		ListView list = ptr.getRefreshableView();
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 3);
		PublicNoticeTest.pull(ptr, -300);
		// The toast reads "no more data"; the server holds only three entries, so a pull up after
		// the first page finds no further entries.
		await(() -> "没有更多数据".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount());
		// The first row view after the headers still shows entry 0's title, so the empty page
		// neither cleared nor reordered the rows.
		TextView title = (TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.name);
		assertEquals(server.state.helps.get(0).get("title"), title.getText().toString());
	}
}
