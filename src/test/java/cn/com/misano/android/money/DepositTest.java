/*
 * Deposits money through the deposit screen the account tab opens, checking what it shows for the
 * bound card and channel, the checks the screen makes itself, and the server's refusals. Each test
 * first binds a CCB card ending in 5678. Amounts typed in yuan show up on the server in cents.
 */
package cn.com.misano.android.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.IntoGoldActivity;
import cn.com.misano.android.activity.LicensingAgreementActivity;
import cn.com.misano.android.activity.PayOKActivity;
import cn.com.misano.android.view.BankChannelDialog;
import sapp.State;

/**
 * Deposit: the account tab's deposit button, the channel and its limits, the trade password,
 * trade/deposit/submit.
 */
public class DepositTest extends BankTestBase {

	/** The deposit screen as the account tab opens it for a user with a card. */
	private static IntoGoldActivity depositScreen(State.User user) {
		// Binding the card before the tab opens lets the deposit screen fill in the bank, the
		// masked card number and the channel limits.
		boundCard(user, "0003", "中国建设银行", "6227000000000005678", "000301", "快捷支付");
		HomeActivity home = accountTab();
		tapTab(R.id.button_deposit);
		return open(IntoGoldActivity.class, awaitStarted(home, IntoGoldActivity.class));
	}

	@Test
	public void aDepositThroughTheChosenChannelRaisesTheBalance() {
		State.User user = signedInUser();
		IntoGoldActivity screen = depositScreen(user);
		assertEquals("中国建设银行", text(screen, R.id.into_gold_text_view_bank_name));
		// Only the last four digits of the card are shown.
		assertEquals("**** **** **** 5678", text(screen, R.id.into_gold_text_view_card_number));
		assertEquals("快捷支付", text(screen, R.id.into_gold_text_view_channel));
		assertEquals("50,000", text(screen, R.id.into_gold_text_view_single_limit));
		assertEquals("5", text(screen, R.id.into_gold_text_view_day_limit));
		assertEquals("无限制", text(screen, R.id.into_gold_text_view_year_limit));

		tap(screen, R.id.into_gold_text_view_channel);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(BankChannelDialog.class, dialog.getClass());
		ListView channels = (ListView) dialog.findViewById(R.id.bank_channel_lv);
		pause();
		// Row 1 of the channel dialog is online banking, which has no single payment limit.
		tapRow(channels, 1);
		assertEquals("网银支付", text(screen, R.id.into_gold_text_view_channel));
		assertEquals("无限制", text(screen, R.id.into_gold_text_view_single_limit));

		tap(screen, R.id.into_gold_text_view_agreement);
		Intent agreement = awaitStarted(screen, LicensingAgreementActivity.class);
		assertEquals("中国建设银行", agreement.getStringExtra("sBankName"));

		// Worked example: 60000.50 yuan is over the quick-pay single limit of 50,000 but allowed
		// on this channel, and it raises the balance from 0 to 6000050 cents.
		type(screen, R.id.into_gold_edit_text_into_amount, "60000.50");
		type(screen, R.id.into_gold_edit_text_password, "123456");
		tap(screen, R.id.into_gold_button_submit);
		Intent ok = awaitStarted(screen, PayOKActivity.class);
		// The result screen is told through fromActivity 1010 that it came from a deposit.
		assertEquals(1010, ok.getIntExtra("fromActivity", 0));
		assertEquals(6000050, balance(user));
		synchronized (server.state) {
			assertEquals("入金", user.journal.get(user.journal.size() - 1).get("memo"));
		}
	}

	@Test
	public void anAmountAboveTheChannelsLimitIsRefused() {
		State.User user = signedInUser();
		IntoGoldActivity screen = depositScreen(user);
		// 50000.01 is one cent over the quick-pay limit, so the server refuses it and the balance
		// stays 0.
		type(screen, R.id.into_gold_edit_text_into_amount, "50000.01");
		type(screen, R.id.into_gold_edit_text_password, "123456");
		tap(screen, R.id.into_gold_button_submit);
		assertEquals("单笔入金不能超过50000.00元", awaitMessage());
		assertEquals(0, balance(user));
	}

	@Test
	public void aWrongTradePasswordIsRefused() {
		State.User user = signedInUser();
		IntoGoldActivity screen = depositScreen(user);
		type(screen, R.id.into_gold_edit_text_into_amount, "100");
		// 654321 is not the trade password the passing tests use, so the deposit is refused.
		type(screen, R.id.into_gold_edit_text_password, "654321");
		tap(screen, R.id.into_gold_button_submit);
		assertEquals("交易密码错误", awaitMessage());
		assertEquals(0, balance(user));
	}

	@Test
	public void anEmptyOrBadAmountIsCaughtOnTheScreen() {
		State.User user = signedInUser();
		IntoGoldActivity screen = depositScreen(user);
		// The screen checks in this order: a missing amount, an amount under 0.01, one that is not
		// a number, then the agreement box. The box starts ticked, so tapping it unticks it.
		type(screen, R.id.into_gold_edit_text_password, "123456");
		tap(screen, R.id.into_gold_button_submit);
		assertEquals("请输入入金金额", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.into_gold_edit_text_into_amount, "0");
		tap(screen, R.id.into_gold_button_submit);
		assertEquals("金额不能小于0.01", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.into_gold_edit_text_into_amount, ".");
		tap(screen, R.id.into_gold_button_submit);
		assertEquals("出金金额为数字", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.into_gold_edit_text_into_amount, "100");
		tap(screen, R.id.into_gold_image_view_check_box);
		tap(screen, R.id.into_gold_button_submit);
		assertEquals("请勾选同意签约", ShadowToast.getTextOfLatestToast());
		pause();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(0, balance(user));
	}
}
