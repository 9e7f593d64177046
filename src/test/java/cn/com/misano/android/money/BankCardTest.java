/*
 * Drives account management and the bank card flows through the real screens against the test
 * server, then checks both what the screens show and what the server's state holds. The helpers
 * build on each other: accountScreen opens the account tab and its settings row, bindScreen goes
 * one step further to the bind screen, and fillIn completes the bank, channel and card number
 * there. Reads of server.state, such as the SMS code the server issued, are made while holding its
 * lock.
 */
package cn.com.misano.android.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.BankCardsActivity;
import cn.com.misano.android.activity.BoundBankCardActivity;
import cn.com.misano.android.activity.BoundBankCheckActivity;
import cn.com.misano.android.activity.EvaluateResultActivity;
import cn.com.misano.android.activity.GestureEditActivity;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.RegisterLicenseActivity;
import cn.com.misano.android.activity.SAccountActivity;
import cn.com.misano.android.activity.SafeSettingActivity;
import cn.com.misano.android.activity.SelectBankActivity;
import cn.com.misano.android.activity.UnBoundICBCActivity;
import cn.com.misano.android.view.PasswordInputDialog;
import model.BankCardInfo;
import sapp.State;

/**
 * Account management and bank cards: the card row (bank/my), binding (bank/list, bank/channel,
 * bank/bind, bank/icbc_code, bank/check) and unbinding (bank/unbind).
 */
public class BankCardTest extends BankTestBase {

	/** Account management as the account tab opens it. */
	private static SAccountActivity accountScreen() {
		HomeActivity home = accountTab();
		tapTab(R.id.settings_layout);
		return open(SAccountActivity.class, awaitStarted(home, SAccountActivity.class));
	}

	/** The bind screen, opened from account management's card row for a user with no card. */
	private static BoundBankCardActivity bindScreen() {
		SAccountActivity account = accountScreen();
		// The card row leads to the bind screen here only because the user has no card; with a
		// bound card the same row opens BankCardsActivity, as the first test shows.
		tap(account, R.id.security_account_clear_row);
		return open(BoundBankCardActivity.class, awaitStarted(account, BoundBankCardActivity.class));
	}

	/** Picks the bank on SelectBankActivity and the first channel of its list, and types the card. */
	private static void fillIn(BoundBankCardActivity screen, int bankRow, String bankName, String cardNo) {
		tap(screen, R.id.bankview_layout);
		Intent pick = awaitStarted(screen, SelectBankActivity.class);
		SelectBankActivity selectBank = open(SelectBankActivity.class, pick);
		ListView banks = (ListView) selectBank.findViewById(R.id.bank_list);
		// Waits for the bank list to fill; in the tests below, row 1 is ICBC and row 2 is CCB.
		awaitRows(banks, 5);
		assertEquals(bankName, rowText(banks, bankRow, R.id.l1_tv));
		pause();
		tapRow(banks, bankRow);
		assertTrue(selectBank.isFinishing());
		// Robolectric does not deliver an activity result on its own, so the picker's result code
		// and intent are passed back through receiveResult with the same pick intent; only then
		// does the bank name show on the bind screen.
		shadowOf(screen).receiveResult(pick, shadowOf(selectBank).getResultCode(), shadowOf(selectBank).getResultIntent());
		assertEquals(bankName, text(screen, R.id.bank_name));

		// The channel list (bank/channel) has come in once its progress dialog is gone.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		tap(screen, R.id.channel_name);
		ListView channels = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.bank_channel_lv);
		pause();
		// Row 0 is the quick-pay channel, and picking it fills in its single payment limit of
		// 50,000.
		tapRow(channels, 0);
		assertEquals("快捷支付", text(screen, R.id.channel_name));
		assertEquals("50,000", text(screen, R.id.single_payment));
		type(screen, R.id.card_no, cardNo);
		tap(screen, R.id.bank_arrow);
	}

	/**
	 * The server keeps bind codes under "bankcard:" plus the mobile number; the lock keeps this
	 * read in step with the server's own writes.
	 */
	private static String smsCode(State.User user) {
		synchronized (server.state) {
			return server.state.smsCodes.get("bankcard:" + user.mobile);
		}
	}

	@Test
	public void accountManagementShowsTheUserAndItsRowsOpenTheirScreens() {
		State.User user = signedInUser();
		boundCard(user, "0003", "中国建设银行", "6227000000000001111", "000301", "快捷支付");
		SAccountActivity account = accountScreen();
		assertEquals("王五", text(account, R.id.security_account_name));
		assertEquals(user.mobile, text(account, R.id.security_account_mobile));

		tap(account, R.id.security_account_clear_row);
		// With a bound card the card row opens the card list and passes the bound cards as a
		// parcelable list under "BoundedBankCardBeans".
		Intent cards = awaitStarted(account, BankCardsActivity.class);
		ArrayList<BankCardInfo> list = cards.getExtras().getParcelableArrayList("BoundedBankCardBeans");
		assertEquals("6227000000000001111", list.get(0).getCardNo());

		tap(account, R.id.security_account_password_row);
		awaitStarted(account, SafeSettingActivity.class);
		tap(account, R.id.security_account_account_row);
		// The risk row opens the result screen with the user's stored level in "strLevelResult".
		Intent risk = awaitStarted(account, EvaluateResultActivity.class);
		assertEquals(user.riskLevel, risk.getStringExtra("strLevelResult"));

		// The gesture switch opens the gesture editor with a "gestureType" extra.
		tap(account, R.id.security_account_gesture_switch);
		Intent gesture = awaitStarted(account, GestureEditActivity.class);
		assertTrue(gesture.hasExtra("gestureType"));
	}

	@Test
	public void aCardBindsWithTheSmsCodeAndShowsUnderBankMy() {
		State.User user = signedInUser();
		BoundBankCardActivity screen = bindScreen();
		// The agreement words sit on the contract row, which waits for a bank that needs it.
		assertSame(screen.findViewById(R.id.contract_layout), screen.findViewById(R.id.selectbank_text).getParent());
		assertEquals(View.GONE, screen.findViewById(R.id.contract_layout).getVisibility());
		tap(screen, R.id.selectbank_text);
		// Tapping the agreement words opens the licence screen with "xieyi" set to "1".
		assertEquals("1", awaitStarted(screen, RegisterLicenseActivity.class).getStringExtra("xieyi"));
		fillIn(screen, 2, "中国建设银行", "6227001234567890123");
		tap(screen, R.id.submit_button);
		BoundBankCheckActivity check = open(BoundBankCheckActivity.class,
				awaitStarted(screen, BoundBankCheckActivity.class));
		// The resend button starts out disabled when the check screen opens.
		assertFalse(check.findViewById(R.id.resend_btn).isEnabled());
		// Typing the code the server issued and submitting binds the card, returns home and shows
		// a toast.
		type(check, R.id.check_code, smsCode(user));
		tap(check, R.id.bind_submit_button);
		awaitStarted(check, HomeActivity.class);
		assertEquals("银行卡绑定成功！", ShadowToast.getTextOfLatestToast());

		// Reopening the account screen checks that the server now reports exactly that card, with
		// CCB's bank code "0003".
		SAccountActivity account = accountScreen();
		tap(account, R.id.security_account_clear_row);
		Intent cards = awaitStarted(account, BankCardsActivity.class);
		ArrayList<BankCardInfo> list = cards.getExtras().getParcelableArrayList("BoundedBankCardBeans");
		assertEquals(1, list.size());
		assertEquals("6227001234567890123", list.get(0).getCardNo());
		assertEquals("0003", list.get(0).getBankCode());
	}

	@Test
	public void anIcbcCardAsksTheBanksCodeFirst() {
		State.User user = signedInUser();
		BoundBankCardActivity screen = bindScreen();
		// Row 1 of the bank list is ICBC; the bind goes through the same check screen, and the
		// server stores the card with bank code "0002".
		fillIn(screen, 1, "中国工商银行", "6222021234567890");
		tap(screen, R.id.submit_button);
		BoundBankCheckActivity check = open(BoundBankCheckActivity.class,
				awaitStarted(screen, BoundBankCheckActivity.class));
		type(check, R.id.check_code, smsCode(user));
		tap(check, R.id.bind_submit_button);
		awaitStarted(check, HomeActivity.class);
		synchronized (server.state) {
			assertEquals(1, user.cards.size());
			assertEquals("0002", user.cards.get(0).get("bankCode"));
		}
	}

	@Test
	public void aCardBoundAlreadyIsRefused() {
		State.User other = signedInUser();
		// The same number is first bound to another user, so the server refuses it for this one
		// and this user stays without a card.
		boundCard(other, "0003", "中国建设银行", "6227009999999999999", "000301", "快捷支付");
		State.User user = signedInUser();
		BoundBankCardActivity screen = bindScreen();
		fillIn(screen, 2, "中国建设银行", "6227009999999999999");
		tap(screen, R.id.submit_button);
		assertEquals("该银行卡已绑定，请勿重复绑定", awaitMessage());
		assertTrue(user.cards.isEmpty());
	}

	@Test
	public void anEmptyCardNumberIsCaughtOnTheScreen() {
		State.User user = signedInUser();
		BoundBankCardActivity screen = bindScreen();
		// An empty number is refused by the screen itself: a toast appears, no check screen starts
		// and the server gets nothing.
		fillIn(screen, 2, "中国建设银行", "");
		tap(screen, R.id.submit_button);
		assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
		pause();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertTrue(user.cards.isEmpty());
	}

	@Test
	public void aCardUnbindsWithTheTradePassword() {
		State.User user = signedInUser();
		boundCard(user, "0003", "中国建设银行", "6227000000000002222", "000301", "快捷支付");
		SAccountActivity account = accountScreen();
		tap(account, R.id.security_account_clear_row);
		BankCardsActivity cards = open(BankCardsActivity.class, awaitStarted(account, BankCardsActivity.class));

		// The unbind button opens a password dialog; the wrong trade password "111111" is refused
		// by the server and the card stays.
		tap(cards, R.id.unbind_card_button);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(PasswordInputDialog.class, dialog.getClass());
		((EditText) dialog.findViewById(R.id.user_password_et)).setText("111111");
		dialog.findViewById(R.id.ok_button).performClick();
		assertEquals("交易密码错误", awaitMessage());
		assertEquals(1, user.cards.size());

		// A second tap opens a fresh dialog, so the latest one is fetched again; "123456" unbinds,
		// the card list finishes and a toast confirms.
		tap(cards, R.id.unbind_card_button);
		Dialog secondDialog = ShadowDialog.getLatestDialog();
		((EditText) secondDialog.findViewById(R.id.user_password_et)).setText("123456");
		secondDialog.findViewById(R.id.ok_button).performClick();
		await(cards::isFinishing);
		assertEquals("银行卡解绑成功！", ShadowToast.getTextOfLatestToast());
		synchronized (server.state) {
			assertTrue(user.cards.isEmpty());
		}
	}

	@Test
	public void anIcbcCardUnbindsWithTheBanksCodeAndThePassword() {
		State.User user = signedInUser();
		boundCard(user, "0002", "中国工商银行", "6222020000003333", "000201", "快捷支付");
		SAccountActivity account = accountScreen();
		tap(account, R.id.security_account_clear_row);
		BankCardsActivity cards = open(BankCardsActivity.class, awaitStarted(account, BankCardsActivity.class));
		tap(cards, R.id.unbind_card_button);
		// For an ICBC card the unbind button opens UnBoundICBCActivity instead of the password
		// dialog.
		UnBoundICBCActivity screen = open(UnBoundICBCActivity.class, awaitStarted(cards, UnBoundICBCActivity.class));

		Button submit = (Button) screen.findViewById(R.id.submitButton);
		// Submit stays disabled until both the SMS code and the trade password have been typed.
		assertFalse(submit.isEnabled());
		tap(screen, R.id.sendCodeButton);
		Button send = (Button) screen.findViewById(R.id.sendCodeButton);
		// Sending the code disables the button while it counts down, its text ending in "秒后重发".
		await(() -> !send.isEnabled() && send.getText().toString().endsWith("秒后重发"));
		type(screen, R.id.codeEdit, smsCode(user));
		type(screen, R.id.passwordEdit, "123456");
		assertTrue(submit.isEnabled());
		tap(screen, R.id.submitButton);
		await(screen::isFinishing);
		assertEquals("银行卡解绑成功！", ShadowToast.getTextOfLatestToast());
		synchronized (server.state) {
			assertTrue(user.cards.isEmpty());
		}
	}
}
