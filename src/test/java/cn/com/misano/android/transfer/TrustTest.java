package cn.com.misano.android.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.CurrentTrustActivity;
import cn.com.misano.android.activity.HistoricalTrustActivity;
import cn.com.misano.android.activity.HistoricalTrustDetailsActivity;
import cn.com.misano.android.activity.MyTrustActivity;
import cn.com.misano.android.activity.PayOKActivity;
import cn.com.misano.android.activity.TrustDetailsActivity;
import sapp.State;

/** The delegations screen, current delegations and their cancel, past ones. */
public class TrustTest extends TransferTestBase {

	/** The delegation list the row of "我的委托" opens. */
	static <T extends android.app.Activity> T openFromMyTrust(int row, Class<T> screen) {
		MyTrustActivity trust = open(MyTrustActivity.class, new Intent());
		pause();
		clickNow(trust.findViewById(row));
		return open(screen, awaitStarted(trust, screen));
	}

	/** A finished purchase as trade/buy records it, on the given day. */
	static void bought(State.User u, String product, String day, long fen) {
		synchronized (server.state) {
			u.delegations.add(new State.Row().with("delegationCode", server.state.nextId("D"))
					.with("productName", product).with("delegateType", "1").with("delegateStatus", "2")
					.with("transactionAmount", fen).with("delegateAmount", fen).with("delegateTime", day + " 10:00:00")
					.with("delegateNum", fen).with("transactionNum", fen).with("cancelFlag", "0"));
		}
	}

	@Test
	public void bothRowsOpenTheirLists() {
		signedInUser("3", 0, true);
		MyTrustActivity trust = open(MyTrustActivity.class, new Intent());
		pause();
		clickNow(trust.findViewById(R.id.ll_header_trust_pending));
		awaitStarted(trust, CurrentTrustActivity.class);
		pause();
		clickNow(trust.findViewById(R.id.ll_header_trust_history));
		awaitStarted(trust, HistoricalTrustActivity.class);
	}

	@Test
	public void aCurrentDelegationIsCancelledFromItsDetails() {
		State.User u = signedInUser("3", 0, true);
		State.Row held = holding(u, "P001", 600000, 15);
		State.Row offer = sell(u, "P001", "2500", "6.20");
		bought(u, "稳盈金一号", "2026-12-01", 600000);
		CurrentTrustActivity current = openFromMyTrust(R.id.ll_header_trust_pending, CurrentTrustActivity.class);
		ListView lv = list(current.getWindow().getDecorView(), R.id.lv_currenttrust);
		awaitRows(lv, 1);
		assertEquals("稳盈金一号", rowText(lv, 0, R.id.title));
		assertEquals("2,500.00元", rowText(lv, 0, R.id.d_total));

		tapRow(lv, 0);
		TrustDetailsActivity details = open(TrustDetailsActivity.class,
				awaitStarted(current, TrustDetailsActivity.class));
		assertEquals("2,500.00元", text(details, R.id.trust_details_amount));
		assertEquals(View.VISIBLE, details.findViewById(R.id.cancelDelegateButton).getVisibility());
		pause();
		clickNow(details.findViewById(R.id.cancelDelegateButton));
		awaitStarted(details, PayOKActivity.class);
		assertFalse(server.state.trades.contains(offer));
		assertEquals(600000, held.num("avlUnit"));

		current = open(CurrentTrustActivity.class, new Intent());
		ListView after = list(current.getWindow().getDecorView(), R.id.lv_currenttrust);
		await(() -> after.getVisibility() == View.VISIBLE && headerShows(after, "暂无当前委托数据"));
		assertEquals(0, rows(after));
	}

	@Test
	public void pastDelegationsAreFilteredByDateAndOpen() {
		State.User u = signedInUser("3", 0, true);
		bought(u, "稳盈金一号", "2026-10-20", 100000);
		bought(u, "安心金三十天", "2026-11-10", 250000);
		bought(u, "进取金一年", "2026-12-01", 1000000);
		HistoricalTrustActivity his = openFromMyTrust(R.id.ll_header_trust_history, HistoricalTrustActivity.class);
		ListView lv = list(his.getWindow().getDecorView(), R.id.historicalTrustListView);
		awaitRows(lv, 3);

		pause();
		clickNow(his.findViewById(R.id.txt_right));
		Dialog range = ShadowDialog.getLatestDialog();
		pick(range, R.id.start_date_text, 2026, 11, 1);
		pick(range, R.id.end_date_text, 2026, 11, 30);
		pause();
		clickNow(range.findViewById(R.id.date_range_btn));
		awaitRows(lv, 1);
		assertEquals("安心金三十天", rowText(lv, 0, R.id.title));
		assertEquals("2,500.00元", rowText(lv, 0, R.id.d_price));

		tapRow(lv, 0);
		HistoricalTrustDetailsActivity details = open(HistoricalTrustDetailsActivity.class,
				awaitStarted(his, HistoricalTrustDetailsActivity.class));
		assertEquals("安心金三十天", text(details, R.id.userName));
		assertEquals(rowText(lv, 0, R.id.d_total), text(details, R.id.totalOrder));
	}

	private static void pick(Dialog range, int id, int y, int m, int d) {
		pause();
		clickNow(range.findViewById(id));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(y, m - 1, d);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}
}
