/*
 * Tests the holdings list, a single holding, and putting units of a holding up for sale. The
 * helpers follow the user's route: home, the transfer tab, the title's right button, the holdings
 * list, a row, then the sell button. Each started Intent is awaited and then opened by the test. A
 * value typed on InputActivity is sent back to the calling screen through receiveResult. The
 * assertions check the server state afterwards: available and frozen units, trade offers and
 * delegations.
 */
package cn.com.misano.android.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.InputActivity;
import cn.com.misano.android.activity.MyPositionActivity;
import cn.com.misano.android.activity.PayOKActivity;
import cn.com.misano.android.activity.PositionDetailsActivity;
import cn.com.misano.android.activity.SellDetailActivity;
import model.PositionBean;
import sapp.State;

/** The holdings list, one holding, and putting units of it up for sale. */
public class PositionTest extends TransferTestBase {

	/** The holdings as a user opens them: the transfer tab's "我要卖". */
	static MyPositionActivity openPositions() {
		HomeActivity home = open(HomeActivity.class, new Intent());
		pause();
		clickNow(home.findViewById(R.id.mainTabWhip));
		pause();
		clickNow(home.findViewById(R.id.txt_right));
		// Waiting on this specific class skips any other Intent the home screen started on the
		// way.
		return open(MyPositionActivity.class, awaitStarted(home, MyPositionActivity.class));
	}

	/** One holding's screen, tapped in the holdings list. */
	static PositionDetailsActivity openHolding(int row, int rows) {
		MyPositionActivity positions = openPositions();
		ListView lv = list(positions.getWindow().getDecorView(), R.id.lv_mine_pos_list);
		awaitRows(lv, rows);
		tapRow(lv, row);
		return open(PositionDetailsActivity.class, awaitStarted(positions, PositionDetailsActivity.class));
	}

	/** The sale screen, from a holding's sell button, once the product detail has arrived. */
	static SellDetailActivity openSale() {
		// Row 0 of exactly one row, so sale tests must seed a single holding.
		PositionDetailsActivity details = openHolding(0, 1);
		pause();
		clickNow(details.findViewById(R.id.position_details_cancel_button));
		SellDetailActivity sale = open(SellDetailActivity.class, awaitStarted(details, SellDetailActivity.class));
		// A filled product code is the sign that the product detail has arrived on the sale
		// screen.
		await(() -> text(sale, R.id.sell_product_code_text).length() > 0);
		return sale;
	}

	/** Types a value on the input screen the tap opens and hands the result back. */
	static void input(android.app.Activity from, View tapped, String value) {
		pause();
		clickNow(tapped);
		Intent ask = awaitStarted(from, InputActivity.class);
		InputActivity input = open(InputActivity.class, ask);
		((EditText) input.findViewById(R.id.input_edit_text_amount_input)).setText(value);
		clickNow(input.findViewById(R.id.txt_right));
		// A finishing input screen means the value was accepted; a rejected value keeps it open,
		// as the zero-principal test checks.
		assertTrue(input.isFinishing());
		// Robolectric does not deliver results by itself, so the input screen's result code and
		// Intent are handed to from here.
		shadowOf(from).receiveResult(ask, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
	}

	static void submitSale(SellDetailActivity sale, String rate, String yuan, String password) {
		input(sale, sale.findViewById(R.id.sell_rate_text), rate);
		input(sale, sale.findViewById(R.id.sell_delegate_num_text), yuan);
		// The principal echoes the typed amount, so "3000" shows as "3000.00元"; waiting for it
		// confirms the value landed before the password and submit.
		await(() -> text(sale, R.id.sell_principal_text).equals(yuan + ".00元"));
		((EditText) sale.findViewById(R.id.sell_password_item_edit)).setText(password);
		pause();
		clickNow(sale.findViewById(R.id.sell_submit_button));
	}

	@Test
	public void theHoldingsListOpensOneHolding() {
		State.User u = signedInUser("3", 0, true);
		holding(u, "P001", 1234500, 12);
		holding(u, "P002", 300000, 5);
		// Row 1 of two is P002: 300000 units show as 3,000元 available, and 5 as 5天.
		PositionDetailsActivity details = openHolding(1, 2);
		assertEquals("P002", text(details, R.id.product_details_code));
		assertEquals("3,000元", text(details, R.id.position_details_availableAmount));
		assertEquals("5天", text(details, R.id.position_details_holdingDays));
		assertEquals("4.50%", text(details, R.id.position_details_returnRate));
		assertEquals(View.VISIBLE, details.findViewById(R.id.position_details_cancel_layout).getVisibility());
	}

	@Test
	public void aHoldingWithoutARateShowsTheMark() {
		State.User u = signedInUser("3", 0, true);
		// Overriding expectRate on the returned row makes the details screen show the mark as it
		// is.
		holding(u, "P001", 300000, 5).with("expectRate", "--");
		assertEquals("--", text(openHolding(0, 1), R.id.position_details_returnRate));
	}

	/** A finger pull down over the holdings list. */
	private static void pullDown(View ptr) {
		// A pull down from y 100 to 400.
		long t = SystemClock.uptimeMillis();
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 140, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 400, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	@Test
	public void aRefreshThatFailsEndsSoTheNextPullLoads() {
		State.User u = signedInUser("3", 0, true);
		holding(u, "P001", 300000, 5);
		MyPositionActivity positions = openPositions();
		View ptr = positions.findViewById(R.id.lv_mine_pos_list);
		ListView lv = list(positions, R.id.lv_mine_pos_list);
		awaitRows(lv, 1);
		String token = u.token;
		synchronized (server.state) {
			// Without a token the server rejects the refresh with the login-expired toast. The
			// second pull can load only if the failed refresh has ended.
			u.token = null;
		}
		pullDown(ptr);
		await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		synchronized (server.state) {
			u.token = token;
		}
		holding(u, "P002", 300000, 5);
		pullDown(ptr);
		awaitRows(lv, 2);
	}

	@Test
	public void aSaleFreezesUnitsAndShowsAsADelegation() {
		State.User u = signedInUser("3", 0, true);
		State.Row held = holding(u, "P001", 1000000, 30);
		SellDetailActivity sale = openSale();
		submitSale(sale, "6.80", "3000", "123456");
		awaitStarted(sale, PayOKActivity.class);

		// Selling 3000 yuan freezes 300000 units and leaves 1000000 - 300000 = 700000 available.
		assertEquals(700000, held.num("avlUnit"));
		assertEquals(300000, held.num("freezeUnit"));
		// The newest trade is this sale's offer.
		State.Row offer = server.state.trades.get(server.state.trades.size() - 1);
		assertEquals(u.account, offer.get("seller"));
		assertEquals("3000", offer.get("delegateNum"));
		assertEquals("6.80", offer.get("actualRate"));
		assertEquals("1", u.delegations.get(0).get("cancelFlag"));
	}

	@Test
	public void anotherHoldersDaysLeaveTheSaleFeeAsItIs() {
		State.User u = signedInUser("3", 0, true);
		holding(u, "P001", 1000000, 30);
		SellDetailActivity sale = openSale();
		input(sale, sale.findViewById(R.id.sell_rate_text), "6.80");
		input(sale, sale.findViewById(R.id.sell_delegate_num_text), "3000");
		await(() -> text(sale, R.id.sell_principal_text).equals("3000.00元"));
		String income = text(sale, R.id.sell_delegate_income_text);
		// Another user holds the same product for 200 days; the sale income must not change, since
		// it depends on this seller's holding only.
		holding(newUser("123456"), "P001", 500000, 200);
		((TextView) sale.findViewById(R.id.sell_principal_text)).setText("");
		// The principal was cleared first, so the await below waits for the new recalculation
		// instead of matching the old text.
		input(sale, sale.findViewById(R.id.sell_delegate_num_text), "3000");
		await(() -> text(sale, R.id.sell_principal_text).equals("3000.00元"));
		assertEquals(income, text(sale, R.id.sell_delegate_income_text));
	}

	@Test
	public void aPendingSaleIsCancelledFromTheHolding() {
		State.User u = signedInUser("3", 0, true);
		State.Row held = holding(u, "P002", 800000, 20);
		// A pending offer is seeded so the holding offers a cancel instead of a sale.
		State.Row offer = sell(u, "P002", "2000", "4.40");
		PositionDetailsActivity details = openHolding(0, 1);
		assertEquals("撤单", text(details, R.id.position_details_cancel_button));
		pause();
		clickNow(details.findViewById(R.id.position_details_cancel_button));
		awaitStarted(details, PayOKActivity.class);
		// Cancelling unfreezes everything: all 800000 units are available, none are frozen, the
		// offer is gone, and the delegation status is "3".
		assertEquals(800000, held.num("avlUnit"));
		assertEquals(0, held.num("freezeUnit"));
		assertFalse(server.state.trades.contains(offer));
		assertEquals("3", u.delegations.get(0).get("delegateStatus"));
	}

	@Test
	public void theServerRefusesAWrongPasswordAndMoreThanIsHeld() {
		State.User u = signedInUser("3", 0, true);
		State.Row held = holding(u, "P001", 500000, 30);
		SellDetailActivity sale = openSale();
		submitSale(sale, "6.80", "1000", "111111");
		assertEquals("交易密码错误", awaitMessage());
		// The error dialog is dismissed so that the second submit's message can be read.
		ShadowDialog.getLatestDialog().dismiss();
		submitSale(sale, "6.80", "6000", "123456");
		// 6000 yuan is more than the 500000 units (5000 yuan) held, so the server refuses and
		// nothing changes.
		assertEquals("转让本金超过可转让金额", awaitMessage());
		assertEquals(500000, held.num("avlUnit"));
		assertTrue(u.delegations.isEmpty());
	}

	@Test
	public void aMissingPasswordOrAZeroPrincipalIsCaughtOnTheScreen() {
		State.User u = signedInUser("3", 0, true);
		holding(u, "P001", 500000, 30);
		SellDetailActivity sale = openSale();
		pause();
		clickNow(sale.findViewById(R.id.sell_delegate_num_text));
		InputActivity input = open(InputActivity.class, awaitStarted(sale, InputActivity.class));
		// Confirming with an empty field is refused on the input screen itself.
		clickNow(input.findViewById(R.id.txt_right));
		assertEquals("请输入转让本金", ShadowToast.getTextOfLatestToast());
		((EditText) input.findViewById(R.id.input_edit_text_amount_input)).setText("0");
		pause();
		clickNow(input.findViewById(R.id.txt_right));
		assertEquals("转让本金不能为0", ShadowToast.getTextOfLatestToast());
		assertFalse(input.isFinishing());

		// The principal is valid this time, so only the empty password stops the submit, and no
		// delegation is made.
		submitSale(sale, "6.80", "1000", "");
		assertEquals("请输入交易密码", ShadowToast.getTextOfLatestToast());
		assertTrue(u.delegations.isEmpty());
	}
}
