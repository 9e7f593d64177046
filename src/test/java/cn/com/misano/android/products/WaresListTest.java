/*
 * Exercises the home tab's WaresListFragment: the banner, the product rows, the filter dialog,
 * paging by pull-up and refresh by pull-down. openHomeTab fills the home, root and list fields
 * that every test then reads. Rows are read through row, which skips the list's header views; the
 * banner pager is found inside the list. Server failures and page counting come from swapping a
 * path's handler, and a finally block always restores the original so later tests see the normal
 * server. One test checks RecommendAdapter directly, with no screen.
 */
package cn.com.misano.android.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.ActivitiesDetailActivity;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.ProductDetailsActivity;
import cn.com.misano.android.view.WaresFilterDialog;
import cn.com.misano.android.view.WaresListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import adapter2.RecommendAdapter;
import model.ProductItem;
import model.RecommendInfo;
import sapp.ApiServer;

/** The home tab's banner and product list, its filter, paging and rows. */
public class WaresListTest extends ProductTestBase {

	HomeActivity home;
	View root;
	ListView list;

	/** The home tab as the app opens it, once the banner and the first page have arrived. */
	void openHomeTab() {
		// Clearing the static first means the await below passes only for this test's fragment,
		// not one left over from an earlier test.
		WaresListFragment.instance = null;
		home = open(HomeActivity.class, new Intent());
		await(() -> WaresListFragment.instance != null && WaresListFragment.instance.getView() != null);
		root = WaresListFragment.instance.getView();
		list = ((PullToRefreshListView) root.findViewById(R.id.list_wares)).getRefreshableView();
		// Waiting for the full product count covers both the fragment view and the first page; the
		// server holds three products, which the later assertions rely on.
		await(() -> rows(list) == server.state.products.size());
	}

	ProductItem row(int i) {
		// ListView positions count the header views, so data index i maps to getHeaderViewsCount()
		// + i.
		return (ProductItem) list.getItemAtPosition(i + list.getHeaderViewsCount());
	}

	/**
	 * Sends down, two moves and up straight to the view's onTouchEvent, 50 ms apart, with the
	 * midpoint as the first move. fromY above toY is a pull up: 400 to 50 passes through 225.
	 */
	static void pull(View v, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	@Test
	public void theFilterSortsAndNamesTheList() {
		openHomeTab();
		// Tapping the title opens the filter dialog.
		click(root.findViewById(R.id.text_title));
		WaresFilterDialog filter = awaitDialog(WaresFilterDialog.class);
		click(filter.findViewById(R.id.wl_dialog_tv_yield));
		click(filter.findViewById(R.id.wl_dialog_ll_up));
		click(filter.findViewById(R.id.wl_dialog_btn_confirm));
		// The await also checks the new order, because three rows were already showing before the
		// filter and a count alone would pass at once.
		await(() -> rows(list) == 3 && "P002".equals(row(0).getProductCode()));
		assertEquals("P001", row(1).getProductCode());
		assertEquals("P003", row(2).getProductCode());
		// Rendering the first data position through the adapter lets its text views be read
		// without scrolling.
		View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("4.50%", ((TextView) first.findViewById(R.id.product_rate)).getText().toString());
		assertEquals("1,000元", ((TextView) first.findViewById(R.id.product_price)).getText().toString());
		assertEquals("30天", ((TextView) first.findViewById(R.id.product_days)).getText().toString());

		click(root.findViewById(R.id.text_title));
		filter = awaitDialog(WaresFilterDialog.class);
		((EditText) filter.findViewById(R.id.wl_dialog_et_term)).setText("一年");
		click(filter.findViewById(R.id.wl_dialog_btn_confirm));
		await(() -> rows(list) == 1);
		assertEquals("进取金一年", row(0).getProductName());
		// After confirming, the title shows the term typed into the filter.
		assertEquals("一年", ((TextView) root.findViewById(R.id.text_title)).getText().toString());
	}

	@Test
	public void pullingUpPastTheLastPageSaysSoAndKeepsTheRows() {
		openHomeTab();
		View ptr = root.findViewById(R.id.list_wares);
		// Scrolled to the last row first, as a finger would before pulling up.
		list.setSelection(list.getCount() - 1);
		// Idling lets the selection settle, so the pull starts with the list at its last row.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		pull(ptr, 400, 50);
		await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		// The pull up past the last page must leave the three rows untouched.
		assertEquals(3, rows(list));
		// A pull down refreshes; waiting for exactly three rows shows the refresh replaces the
		// rows rather than appending them.
		pull(ptr, 50, 400);
		await(() -> rows(list) == 3);
	}

	@Test
	public void aFailedOrEmptyPullUpIsAskedForAgain() throws Exception {
		openHomeTab();
		View ptr = root.findViewById(R.id.list_wares);
		// Synchronized so that the handler's adds and the test's later read of the list do not
		// race.
		List<String> pages = Collections.synchronizedList(new ArrayList<String>());
		// Passing null first takes out the real handler and keeps it, so the wrapper installed
		// next can delegate to it.
		ApiServer.Api products = swap("prod/list", null);
		swap("prod/list", req -> {
			pages.add(req.param("page"));
			// Only the first request fails, which gives the network toast; the next two reach the
			// real handler, which has nothing more for page 2.
			if (pages.size() == 1) {
				throw new IllegalStateException("network down");
			}
			return products.handle(req);
		});
		try {
			// Three pull-ups, each expecting its own toast: the failure, then no more data twice.
			// Resetting before each round stops the await from matching the previous round's
			// toast.
			for (String toast : new String[] { "网络不给力，请稍候再试！", "没有更多数据", "没有更多数据" }) {
				ShadowToast.reset();
				list.setSelection(list.getCount() - 1);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				pull(ptr, 400, 50);
				await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
			}
		} finally {
			swap("prod/list", products);
		}
		// All three requests asked for page 2, so neither a failure nor an empty page moved the
		// page counter forward.
		assertEquals(Arrays.asList("2", "2", "2"), pages);
		assertEquals(3, rows(list));
	}

	@Test
	public void theProductsShowWhenTheBannerFails() throws Exception {
		// The banner endpoint fails for the whole opening; openHomeTab still finishes because it
		// waits only on the product rows.
		ApiServer.Api ads = swap("info/ad", req -> {
			throw new IllegalStateException("network down");
		});
		try {
			openHomeTab();
		} finally {
			swap("info/ad", ads);
		}
		tapRow(list, 0);
		// No wait is needed here: tapping an already-loaded row starts the details screen
		// directly.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(row(0).getProductCode(), next.getStringExtra("productCode"));
	}

	@Test
	public void tappingTheNoProductsRowOfAnEmptySearchOpensNothing() {
		openHomeTab();
		click(root.findViewById(R.id.text_title));
		WaresFilterDialog filter = awaitDialog(WaresFilterDialog.class);
		((EditText) filter.findViewById(R.id.wl_dialog_et_term)).setText("白银");
		click(filter.findViewById(R.id.wl_dialog_btn_confirm));
		// The term matches no product, so the await needs both zero data rows and the empty-list
		// message inside the list.
		await(() -> rows(list) == 0 && findText(list, "暂无产品数据") != null);
		View empty = (View) findText(list, "暂无产品数据").getParent();
		// Taps the centre of the message's parent row from its layout: a width of 480, top of 300
		// and height of 100 give (240, 350).
		float x = empty.getWidth() / 2f, y = empty.getTop() + empty.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// A real touch through dispatchTouchEvent takes the list's own item-click path, which is
		// the path under test.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Allows 500 ms for any click handling to run before asserting that nothing was started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void aReusedRowShowsOnlyItsOwnTip() {
		openHomeTab();
		// Only the first product gets a tip; the second has none.
		row(0).setTip("限时加息");
		int first = list.getHeaderViewsCount();
		View v = list.getAdapter().getView(first, null, list);
		assertEquals(View.VISIBLE, v.findViewById(R.id.transfer_view).getVisibility());
		// Passing v back as the convertView reuses the row whose tip was visible. GONE shows that
		// getView hides the tip for an item without one.
		v = list.getAdapter().getView(first + 1, v, list);
		assertEquals(View.GONE, v.findViewById(R.id.transfer_view).getVisibility());
	}

	/** The bank picker's rows (RecommendAdapter): a reused row drops the recommend badge. */
	@Test
	public void aReusedBankRowDropsTheRecommendLabel() {
		ArrayList<RecommendInfo> banks = new ArrayList<RecommendInfo>();
		for (String flag : new String[] { "1", "0" }) {
			// Each RecommendInfo starts from an empty Parcel, and its fields are then set through
			// the setters.
			RecommendInfo bank = new RecommendInfo(Parcel.obtain());
			bank.setName("示例银行" + flag);
			bank.setRecommend(flag);
			banks.add(bank);
		}
		RecommendAdapter adapter = new RecommendAdapter(RuntimeEnvironment.getApplication(), banks);
		View v = adapter.getView(0, null, null);
		assertEquals("推荐", ((TextView) v.findViewById(R.id.l2_tv)).getText().toString());
		v = adapter.getView(1, v, null);
		// Row 1, with flag "0", reuses row 0's view and must come out with empty badge text.
		assertEquals("", ((TextView) v.findViewById(R.id.l2_tv)).getText().toString());
	}

	@Test
	public void aRowOpensItsProduct() {
		openHomeTab();
		// This is the raw ListView position, headers included, which row(2) then matches as the
		// third product.
		int pos = list.getHeaderViewsCount() + 2;
		tapPosition(list, pos);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(row(2).getProductCode(), next.getStringExtra("productCode"));
	}

	@Test
	public void aBannerTapOpensItsLink() {
		openHomeTab();
		ViewPager pager = (ViewPager) list.findViewById(R.id.ad_pager);
		// The pager needs all ads in its adapter and at least one page view created before a child
		// can be clicked.
		await(() -> pager.getAdapter().getCount() == server.state.ads.size() && pager.getChildCount() > 0);
		click(pager.getChildAt(0));
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivitiesDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(server.state.ads.get(0).get("link"), next.getStringExtra("link"));
	}
}
