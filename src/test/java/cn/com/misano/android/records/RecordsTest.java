/*
 * Covers the statement screens: money journal, gold history, trade records, total assets and total
 * revenue. Each test seeds a signed-in user's server state with move or deal, opens the screen,
 * and waits for the rows before checking the formatted text. For the list screens it then taps a
 * row and opens the detail screen with the Intent that was started. Amounts are seeded in
 * hundredths and shown in yuan, so 100000 appears as 1,000. The date filter is driven through the
 * nav bar icon, the range dialog and two date pickers, with a pause() between steps.
 */
package cn.com.misano.android.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.GoldHisActivity;
import cn.com.misano.android.activity.GoldHisDetailActivity;
import cn.com.misano.android.activity.JournalAccountActivity;
import cn.com.misano.android.activity.JournalAccountDetailsActivity;
import cn.com.misano.android.activity.TotalAssetsActivity;
import cn.com.misano.android.activity.TotalRevenueActivity;
import cn.com.misano.android.activity.TransactionRecordDetailsActivity;
import cn.com.misano.android.activity.TransactionRecordsActivity;
import cn.com.misano.android.view.NavigationBarView;
import model.AssetInfo;
import sapp.State;

/**
 * The statement screens against the stand-in server, each opened as the account tab opens it.
 */
public class RecordsTest extends RecordsTestBase {

	@Test
	public void moneyHistoryListsEveryMoveNewestFirstAndARowOpensItsEntry() {
		State.User u = signedInUser();
		move(u, 100000, "入金", "1", "20261101");
		move(u, -30000, "出金", "2", "20261105");
		move(u, -50000, "购买", "3", "20261103");
		// The moves are seeded out of date order (1101, 1105, 1103). Row 0 being 2026-11-05 and
		// row 1 the 1103 purchase shows the list is sorted by date, newest first.
		JournalAccountActivity a = open(JournalAccountActivity.class);
		ListView lv = list(a, R.id.text_view_trading_list);
		awaitRows(lv, 3);
		assertEquals("2026-11-05", rowText(lv, 0, R.id.detail_date));
		// -30000 hundredths is -300.00.
		assertEquals("-300.00元", rowText(lv, 0, R.id.detail_amount));
		assertEquals("购买", rowText(lv, 1, R.id.d_notes));

		tapRow(lv, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		JournalAccountDetailsActivity d = open(JournalAccountDetailsActivity.class, next);
		assertEquals("2026-11-05", text(d, R.id.tvJADPosition));
		assertEquals("-300.00元", text(d, R.id.tvJADAmount));
		// 700.00 is 100000 - 30000 = 70000 hundredths: the balance of the moves recorded up to
		// this one, without the purchase recorded after it.
		assertEquals("700.00元", text(d, R.id.tvJADProductPriceValue));
		assertEquals("出金", text(d, R.id.tvJADChangeValue));
	}

	@Test
	public void goldHistoryShowsOnlyDepositsAndWithdrawalsAndARowOpensItsDetail() {
		State.User u = signedInUser();
		move(u, 200000, "入金", "1", "20261101");
		move(u, -100000, "购买", "3", "20261102");
		move(u, -50000, "出金", "2", "20261103");
		GoldHisActivity a = open(GoldHisActivity.class);
		ListView lv = list(a, R.id.gas_pulltorefresh_listview);
		// Only two rows: the purchase is left out. Row 0 is the 1103 withdrawal (-50000 gives
		// -500), and this screen shows no decimals.
		awaitRows(lv, 2);
		assertEquals("-500元", rowText(lv, 0, R.id.d_amount));
		assertEquals("2,000元", rowText(lv, 1, R.id.d_amount));

		tapRow(lv, 1);
		GoldHisDetailActivity d = open(GoldHisDetailActivity.class, shadowOf(a).getNextStartedActivity());
		// journal.get(0) is the first move recorded, the 1101 deposit that row 1 shows.
		assertEquals(u.journal.get(0).get("bizNo"), text(d, R.id.gas_detail_name));
		assertEquals("20261101", text(d, R.id.gas_detail_date));
		assertEquals("2,000元", text(d, R.id.gas_detail_balance));
		assertEquals("入金", text(d, R.id.gas_detail_remark));
	}

	@Test
	public void tradeRecordsListTheDealsAndARowOpensItsDetails() {
		State.User u = signedInUser();
		deal(u, "稳盈金一号", "20261020", 100000, 0, "买入");
		deal(u, "安心金三十天", "20261110", 250000, 1250, "卖出");
		TransactionRecordsActivity a = open(TransactionRecordsActivity.class);
		ListView lv = list(a, R.id.record_list);
		awaitRows(lv, 2);
		assertEquals("安心金三十天", rowText(lv, 0, R.id.order_name));
		// Row 0 is the later deal: 250000 gives 2,500.00 and the extra cost 1250 gives 12.50.
		assertEquals("2,500.00元", rowText(lv, 0, R.id.order_amount));
		assertEquals("12.50元", rowText(lv, 0, R.id.order_fee));

		tapRow(lv, 1);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(TransactionRecordDetailsActivity.class.getName(), next.getComponent().getClassName());
		TransactionRecordDetailsActivity d = open(TransactionRecordDetailsActivity.class, next);
		assertEquals("稳盈金一号", text(d, R.id.title_text));
		assertEquals("20261020", text(d, R.id.deal_time));
		assertEquals("1,000.00元", text(d, R.id.deal_amount));
		assertEquals("买入", text(d, R.id.deal_status));
	}

	@Test
	public void totalAssetsShowsTheBalanceFigures() {
		State.User u = signedInUser();
		move(u, 300000, "入金", "1", "20261101");
		move(u, 100000, "入金", "1", State.today());
		// Server state is changed under its own lock, as the server reads these lists while
		// serving requests.
		synchronized (server.state) {
			u.holdings.add(new State.Row().with("productName", "稳盈金一号").with("unit", 200000)
					.with("freezeUnit", 50000));
		}
		TotalAssetsActivity a = open(TotalAssetsActivity.class);
		// A filled available value is the sign that the assets response has arrived.
		await(() -> !"".equals(text(a, R.id.total_item_available_value)));
		// Available counts both deposits (300000 + 100000 = 400000 hundredths); the market and
		// freezing figures are the holding's 200000 and 50000 units.
		assertEquals("4,000.00", text(a, R.id.total_item_available_value));
		// today's deposit cannot be withdrawn today
		assertEquals("3,000.00", text(a, R.id.total_item_amount_value));
		assertEquals("2,000.00", text(a, R.id.total_item_market_value));
		assertEquals("500.00", text(a, R.id.total_item_freezing_value));
	}

	@Test
	public void totalRevenueShowsTheFiguresTheAccountTabHandsOn() {
		// No request is involved: the screen formats the strings the Intent carries, e.g.
		// 98765.432 becomes "98,765.43".
		AssetInfo info = new AssetInfo(android.os.Parcel.obtain());
		info.setTotalAsset("51234.5");
		info.setTodayIncome("1234.5");
		info.setSumIncome("98765.432");
		TotalRevenueActivity a = open(TotalRevenueActivity.class,
				new Intent().putExtra("TotalAccountBean", info));
		assertEquals("1,234.50", text(a, R.id.total_item_income_value));
		assertEquals("98,765.43", text(a, R.id.total_item_profit_value));
	}

	/** Opens the screen's date filter, picks the days and queries. */
	private static void filter(NavigationBarView nav, int y1, int m1, int d1, int y2, int m2, int d2) {
		// Each step waits before the next click; the range dialog is the latest dialog once the
		// icon has been tapped.
		pause();
		nav.getRightIcon().performClick();
		Dialog range = ShadowDialog.getLatestDialog();
		pick(range, R.id.start_date_text, y1, m1, d1);
		pick(range, R.id.end_date_text, y2, m2, d2);
		pause();
		range.findViewById(R.id.date_range_btn).performClick();
	}

	private static void pick(Dialog range, int id, int y, int m, int d) {
		pause();
		range.findViewById(id).performClick();
		// Tapping a date field opens a DatePickerDialog, which becomes the latest dialog.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// m is 1-based here and DatePickerDialog counts months from 0, so 11 is passed as 10.
		picker.updateDate(y, m - 1, d);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void theDateRangePickedIsTheRangeListed() {
		State.User u = signedInUser();
		deal(u, "稳盈金一号", "20261020", 100000, 0, "买入");
		deal(u, "安心金三十天", "20261110", 250000, 0, "买入");
		deal(u, "进取金一年", "20261201", 1000000, 0, "买入");
		TransactionRecordsActivity a = open(TransactionRecordsActivity.class);
		ListView lv = list(a, R.id.record_list);
		awaitRows(lv, 3);
		// 1 to 30 Nov 2026 keeps only the 20261110 deal.
		filter((NavigationBarView) a.findViewById(R.id.records_navigation_bar), 2026, 11, 1, 2026, 11, 30);
		awaitRows(lv, 1);
		assertEquals("安心金三十天", rowText(lv, 0, R.id.order_name));
	}

	@Test
	public void aStartAfterTheEndIsRefusedAndTheListStays() {
		State.User u = signedInUser();
		move(u, 100000, "入金", "1", "20261101");
		JournalAccountActivity a = open(JournalAccountActivity.class);
		ListView lv = list(a, R.id.text_view_trading_list);
		awaitRows(lv, 1);
		// The start (1 Dec) is after the end (1 Nov).
		filter((NavigationBarView) a.findViewById(R.id.view_nav_bar_journal_account), 2026, 12, 1, 2026, 11, 1);
		await(() -> "开始日期不能晚于结束日期".equals(ShadowToast.getTextOfLatestToast()));
		// Still one data row once the headers are excluded: the refused filter leaves the earlier
		// result in place.
		assertEquals(1, lv.getCount() - lv.getHeaderViewsCount());
	}

	@Test
	public void pullingUpLoadsTheNextPage() {
		State.User u = signedInUser();
		for (int i = 1; i <= 12; i++) {
			// Twelve deposits dated 20261001 to 20261012.
			move(u, 10000, "入金", "1", String.format("202610%02d", i));
		}
		JournalAccountActivity a = open(JournalAccountActivity.class);
		ListView lv = list(a, R.id.text_view_trading_list);
		// The first page holds 10 rows; selecting row 9 brings the list to its end before the pull
		// up.
		awaitRows(lv, 10);
		lv.setSelection(9);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		android.view.View ptr = a.findViewById(R.id.text_view_trading_list);
		long t = SystemClock.uptimeMillis();
		// A pull up from y 400 to 100, sent through dispatchTouchEvent so the pull-to-refresh view
		// sees it.
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 360, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 100, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 100, 0));
		awaitRows(lv, 12);
		// Row 11 is the oldest, 2026-10-01, which shows that page 2 was appended after page 1.
		assertEquals("2026-10-01", rowText(lv, 11, R.id.detail_date));
		// The adapter count can include headers or footers, hence at least 12.
		assertTrue(lv.getAdapter().getCount() >= 12);
	}
}
