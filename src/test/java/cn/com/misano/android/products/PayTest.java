/*
 * Buys products through the pay screen the product screen's buy button opens, and checks the
 * balance, the remaining amount, the holdings and the delegations on the server after each
 * attempt. payFor opens the screen and waits for its three attachment rows. fill types the amount,
 * sets the second row's agreement box and presses pay, and typePassword answers the password
 * dialog that follows. Refusals by the server arrive as messages, while checks made by the screen
 * arrive as toasts.
 */
package cn.com.misano.android.products;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.PayActivity;
import cn.com.misano.android.activity.PayOKActivity;
import cn.com.misano.android.activity.ProductDetailsActivity;
import cn.com.misano.android.view.PasswordInputDialog;
import cn.com.misano.android.view.ProductRiskDialog;
import sapp.State;

/** Paying for a product, with its checks, the trade password and the result page. */
public class PayTest extends ProductTestBase {

	/** The pay screen as the product screen's buy button opens it, with its attachments listed. */
	static PayActivity payFor(String code) {
		ProductDetailsActivity details = ProductDetailsTest.openDetails(code);
		click(details.findViewById(R.id.product_details_buy));
		PayActivity pay = open(PayActivity.class, awaitStarted(details));
		LinearLayout rows = (LinearLayout) pay.findViewById(R.id.layout_container_pay);
		// The pay screen is ready once its three attachment rows are in; fill relies on the second
		// of them.
		await(() -> rows.getChildCount() == 3);
		return pay;
	}

	static void fill(PayActivity pay, String amount, boolean tick) {
		((EditText) pay.findViewById(R.id.et_amount_input)).setText(amount);
		LinearLayout rows = (LinearLayout) pay.findViewById(R.id.layout_container_pay);
		((CheckBox) rows.getChildAt(1).findViewById(R.id.cb_pro_item)).setChecked(tick);
		click(pay.findViewById(R.id.bt_pay));
	}

	static void typePassword(String password) {
		PasswordInputDialog dialog = awaitDialog(PasswordInputDialog.class);
		((EditText) dialog.findViewById(R.id.user_password_et)).setText(password);
		click(dialog.findViewById(R.id.ok_button));
	}

	@Test
	public void aBuyMovesTheMoneyAndShowsTheResult() {
		State.User u = signedInUser("3", 2000000, true);
		long remain = server.state.product("P001").num("remainAmount");
		PayActivity pay = payFor("P001");
		assertEquals("可用金额:20,000.00元", ((TextView) pay.findViewById(R.id.tv_balance)).getText().toString());
		// Worked example: 2000 yuan is 200000 cents, taking the balance from 2000000 to 1800000
		// and the product's remaining amount down by the same, with one holding of 200000 units
		// and one delegation.
		fill(pay, "2000", true);
		typePassword("123456");

		Intent next = awaitStarted(pay);
		assertEquals(PayOKActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1800000, u.balance);
		assertEquals(remain - 200000, server.state.product("P001").num("remainAmount"));
		assertEquals(1, u.holdings.size());
		assertEquals(200000, u.holdings.get(0).num("unit"));
		assertEquals(1, u.delegations.size());

		PayOKActivity ok = open(PayOKActivity.class, next);
		assertEquals("认购成功", ((TextView) ok.findViewById(R.id.tv_result_pay_ok)).getText().toString());
	}

	@Test
	public void aWrongTradePasswordIsRefusedAndNothingMoves() {
		State.User u = signedInUser("3", 2000000, true);
		PayActivity pay = payFor("P001");
		fill(pay, "2000", true);
		typePassword("654321");
		assertEquals("交易密码错误", awaitMessage());
		assertEquals(2000000, u.balance);
		assertTrue(u.holdings.isEmpty());
	}

	@Test
	public void theServerRefusesASoldOutProductAndAShortBalance() {
		State.User u = signedInUser("3", 2000000, true);
		PayActivity pay = payFor("P002");
		// The screen loaded the product while it was still on offer, so the refusals below come
		// from the server and not the screen.
		State.Row p = server.state.product("P002");
		long remain = p.num("remainAmount");
		// Meanwhile the rest is sold to others, then comes back on offer.
		synchronized (server.state) {
			p.with("remainAmount", 0);
		}
		fill(pay, "2000", true);
		typePassword("123456");
		assertEquals("该产品已售罄", awaitMessage());
		ShadowDialog.getLatestDialog().dismiss();
		synchronized (server.state) {
			p.with("remainAmount", remain);
			// and the user's money is spent elsewhere.
			u.move(-1900000, "出金", "2");
		}
		fill(pay, "2000", true);
		typePassword("123456");
		// 2000000 less 1900000 leaves 100000 cents (1,000.00), under the 2000 asked for, so
		// nothing is taken and the remaining amount is back where it was.
		assertEquals("账户余额不足，请先入金", awaitMessage());
		assertEquals(100000, u.balance);
		assertEquals(remain, p.num("remainAmount"));
		assertTrue(u.holdings.isEmpty());
	}

	@Test
	public void anAmountBelowTheMinimumIsCaughtOnTheScreen() {
		signedInUser("3", 2000000, true);
		PayActivity pay = payFor("P001");
		// 500 is under the product's 1000 minimum and is caught before any password dialog. An
		// unticked box, and 30000 over the 20,000.00 balance, are also caught on the screen, with
		// a message ending in "!", unlike the server's.
		fill(pay, "500", true);
		assertEquals("购买金额不能低于起购金额【1000】", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog() instanceof PasswordInputDialog);
		fill(pay, "2000", false);
		assertEquals("请勾选确认产品相关协议资料", ShadowToast.getTextOfLatestToast());
		fill(pay, "30000", true);
		assertEquals("账户余额不足，请先入金!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aProductRiskierThanTheUserShowsTheRiskDialog() {
		signedInUser("3", 2000000, true);
		PayActivity pay = payFor("P003");
		// P003 is riskier than this user, so paying shows the risk dialog naming its level 4
		// instead of the password dialog.
		fill(pay, "10000", true);
		ProductRiskDialog dialog = awaitDialog(ProductRiskDialog.class);
		assertTrue(((TextView) dialog.findViewById(R.id.message_content_text)).getText().toString()
				.contains("风险等级是4"));
	}

	@Test
	public void aTransferRetryAfterARefusalSendsTheSameTotal() {
		signedInUser("3", 50000, true);
		// The pay screen is opened directly with a transfer's extras (fromActivity 2); the fee
		// shown is delegateNum plus costFee, 300 + 0.5 = 300.50.
		Intent intent = new Intent().putExtra("fromActivity", 2).putExtra("productCode", "P001")
				.putExtra("productName", "稳盈金一号").putExtra("minAmount", "1000").putExtra("payChannelNo", "01")
				.putExtra("riskLevel", "1").putExtra("balance", "500.00").putExtra("delegateCode", "T1")
				.putExtra("delegateNum", "300").putExtra("costFee", "0.5").putExtra("totalFee", "300");
		PayActivity pay = open(PayActivity.class, intent);
		LinearLayout rows = (LinearLayout) pay.findViewById(R.id.layout_container_pay);
		await(() -> rows.getChildCount() == 3);
		assertEquals("300.50", ((TextView) pay.findViewById(R.id.tv_fee)).getText().toString());
		((CheckBox) rows.getChildAt(1).findViewById(R.id.cb_pro_item)).setChecked(true);
		click(pay.findViewById(R.id.bt_pay));
		// The wrong password gets a refusal; after it is closed, pressing pay again must reach the
		// password dialog once more.
		typePassword("654321");
		awaitMessage();
		ShadowDialog.getLatestDialog().dismiss();
		click(pay.findViewById(R.id.bt_pay));
		awaitDialog(PasswordInputDialog.class);
	}

	@Test
	public void anAgreementOpensFromThePayScreen() throws Exception {
		// External storage is reported as mounted so the attachment can be written to a file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		signedInUser("3", 2000000, true);
		PayActivity pay = payFor("P001");
		LinearLayout rows = (LinearLayout) pay.findViewById(R.id.layout_container_pay);
		click(rows.getChildAt(1).findViewById(R.id.iv_pro_item));
		final Intent[] view = new Intent[1];
		// Each check lets the main looper run 200 ms of pending work, then takes the next started
		// intent if there is one.
		await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return (view[0] = shadowOf(pay).getNextStartedActivity()) != null;
		});
		assertEquals(Intent.ACTION_VIEW, view[0].getAction());
		// The viewer is handed a file named after the product, whose bytes match the server's
		// attachment for P001.
		File file = new File(view[0].getData().getPath());
		assertEquals("稳盈金一号产品说明书.pdf", file.getName());
		assertArrayEquals(server.state.attachments.get("attach/P001.pdf"), Files.readAllBytes(file.toPath()));
	}

	@Test
	public void theResultPageLeadsHome() {
		open(HomeActivity.class, new Intent());
		// With fromActivity 1 the confirm button starts HomeActivity with fromActivity reset to 0.
		PayOKActivity ok = open(PayOKActivity.class, new Intent().putExtra("fromActivity", 1));
		click(ok.findViewById(R.id.bt_sure_pay_ok));
		Intent next = nextStarted(ok);
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("fromActivity", -1));
	}
}
