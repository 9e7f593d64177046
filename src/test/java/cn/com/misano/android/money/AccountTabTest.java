/*
 * Checks the account tab of the home screen against a signed-in server user whose balances and
 * cards are set up first. It covers the totals and a pull refresh, the screen each row starts, the
 * deposit and withdraw buttons with and without a bound card, and the quit confirmation. The
 * expected strings read the amounts as hundredths, so setup values can be traced into the
 * displayed text.
 */
package cn.com.misano.android.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.BoundBankCardActivity;
import cn.com.misano.android.activity.GoldHisActivity;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.IntoGoldActivity;
import cn.com.misano.android.activity.JournalAccountActivity;
import cn.com.misano.android.activity.LoginActivity;
import cn.com.misano.android.activity.MyPositionActivity;
import cn.com.misano.android.activity.MyTrustActivity;
import cn.com.misano.android.activity.OutOfGoldActivity;
import cn.com.misano.android.activity.SAccountActivity;
import cn.com.misano.android.activity.TotalAssetsActivity;
import cn.com.misano.android.activity.TotalRevenueActivity;
import cn.com.misano.android.activity.TransactionRecordsActivity;
import cn.com.misano.android.manager.SessionStore;
import model.AssetInfo;
import model.BankChannel;
import model.OutOfGoldBean;
import sapp.State;

/**
 * The account tab: its totals from asset/total, its rows, deposit and withdraw, quit.
 */
public class AccountTabTest extends BankTestBase {

	@Test
	public void theTabShowsTotalAssetsAndRevenueAndAPullRefreshesThem() {
		State.User user = signedInUser();
		depositedEarlier(user, 123456700);
		// Under the server lock the user gets a 收益 move of 1234; with 123456700 deposited, total
		// assets show 1,234,579.34 and revenue 12.34.
		synchronized (server.state) {
			user.move(1234, "收益", "5");
		}
		HomeActivity home = accountTab();
		assertEquals("1,234,579.34", tabText(R.id.text_total_asset));
		assertEquals("12.34", tabText(R.id.text_total_revenue));

		synchronized (server.state) {
			user.move(10000, "收益", "5");
		}
		// Another 10000 makes revenue 112.34 and assets 1,234,679.34, which only show after the
		// pull refreshes the tab.
		pull(tabView(R.id.pull_refresh_scrollview), true);
		await(() -> "112.34".equals(tabText(R.id.text_total_revenue)));
		assertEquals("1,234,679.34", tabText(R.id.text_total_asset));
	}

	@Test
	public void eachRowOpensItsScreen() {
		State.User user = signedInUser();
		depositedEarlier(user, 100000);
		HomeActivity home = accountTab();
		// Each row id is paired with the screen the tab starts for it, and in several pairs the
		// names of id and screen differ.
		tapTab(R.id.asset_layout);
		awaitStarted(home, TotalAssetsActivity.class);
		tapTab(R.id.settings_layout);
		awaitStarted(home, SAccountActivity.class);
		tapTab(R.id.balance_layout);
		awaitStarted(home, MyPositionActivity.class);
		tapTab(R.id.deposit_layout);
		awaitStarted(home, MyTrustActivity.class);
		tapTab(R.id.bank_card_layout);
		awaitStarted(home, JournalAccountActivity.class);
		tapTab(R.id.into_gold_layout);
		awaitStarted(home, GoldHisActivity.class);
		tapTab(R.id.out_of_gold_layout);
		awaitStarted(home, TransactionRecordsActivity.class);
		tapTab(R.id.total_revenue_layout);
		Intent revenue = awaitStarted(home, TotalRevenueActivity.class);
		AssetInfo info = revenue.getExtras().getParcelable("TotalAccountBean");
		// The 100000 deposited shows as 1000.00 in the parcel handed to the revenue screen.
		assertEquals("1000.00", info.getTotalAsset());
	}

	@Test
	public void depositAndWithdrawWithoutACardOpenTheBindScreen() {
		signedInUser();
		HomeActivity home = accountTab();
		// Without a bound card, both buttons lead to the bind-card screen.
		tapTab(R.id.button_deposit);
		awaitStarted(home, BoundBankCardActivity.class);
		tapTab(R.id.button_withdraw);
		awaitStarted(home, BoundBankCardActivity.class);
	}

	@Test
	public void depositAndWithdrawWithACardOpenTheirScreens() {
		State.User user = signedInUser();
		depositedEarlier(user, 300000);
		boundCard(user, "0003", "中国建设银行", "6227000000000001234", "000301", "快捷支付");
		HomeActivity home = accountTab();

		tapTab(R.id.button_deposit);
		Intent deposit = awaitStarted(home, IntoGoldActivity.class);
		// The deposit screen gets the card's last four digits and a list of two bank channels.
		assertEquals("1234", deposit.getStringExtra("bankCard"));
		assertEquals(2, deposit.getExtras().<BankChannel>getParcelableArrayList("QueryBankChannelBeans").size());

		tapTab(R.id.button_withdraw);
		Intent withdraw = awaitStarted(home, OutOfGoldActivity.class);
		OutOfGoldBean bean = withdraw.getExtras().getParcelable("OutOfGoldBean");
		// The 300000 deposited gives a withdrawable 3000.00; the card suffix is the same last four
		// digits.
		assertEquals("3000.00", bean.getWithdrawableBalance());
		assertEquals("1234", bean.getCardSuffix());
	}

	@Test
	public void quitAsksAndThenSignsOut() {
		signedInUser();
		HomeActivity home = accountTab();
		tapTab(R.id.button_refresh);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		// The negative button is the one that confirms: it starts login with fromActivity 0 and
		// ends the session.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(0, awaitStarted(home, LoginActivity.class).getIntExtra("fromActivity", -1));
		assertFalse(SessionStore.getInstance().isLoggedIn());
	}
}
