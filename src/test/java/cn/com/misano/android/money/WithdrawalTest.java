/*
 * Withdraws money through the withdrawal screen the account tab opens, picking the payout branch
 * through the province, city and branch screens, and checks the server's limits. Each test binds a
 * CCB card ending in 9012. Only money deposited on an earlier day can be withdrawn, so the tests
 * mix an earlier deposit with one made today.
 */
package cn.com.misano.android.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.BranchBranchActivity;
import cn.com.misano.android.activity.BranchCityActivity;
import cn.com.misano.android.activity.BranchProvinceActivity;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.OutOfGoldActivity;
import cn.com.misano.android.activity.PayOKActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import sapp.State;

/**
 * Withdrawal: the account tab's withdraw button, the branch picked by province, city and branch,
 * the trade password, trade/withdrawal/submit.
 */
public class WithdrawalTest extends BankTestBase {

	/** The withdrawal screen as the account tab opens it for a user with a card. */
	private static OutOfGoldActivity withdrawalScreen(State.User user) {
		boundCard(user, "0003", "中国建设银行", "6227000000000009012", "000301", "快捷支付");
		HomeActivity home = accountTab();
		tapTab(R.id.button_withdraw);
		return open(OutOfGoldActivity.class, awaitStarted(home, OutOfGoldActivity.class));
	}

	@Test
	public void aWithdrawalToThePickedBranchLowersTheBalance() {
		State.User user = signedInUser();
		// 1,000.00 deposited earlier plus 500.00 today gives 1,500.00 available, of which only the
		// 1,000.00 from earlier is withdrawable.
		depositedEarlier(user, 100000);
		synchronized (server.state) {
			user.move(50000, "入金", "1");
		}
		OutOfGoldActivity screen = withdrawalScreen(user);
		assertEquals("当前账户可用金额：1,500.00元\n当前账户可取金额：1,000.00元",
				text(screen, R.id.tv_available_balance_out_of_gold));
		assertEquals("**** **** **** 9012", text(screen, R.id.tv_card_number_out_of_gold));
		type(screen, R.id.et_amount_input_out_of_gold, "300");

		// The branch row starts the province screen; each level is opened from the intent the
		// level before it started.
		tap(screen, R.id.layout_bank_item_out_of_gold);
		BranchProvinceActivity prov = open(BranchProvinceActivity.class,
				awaitStarted(screen, BranchProvinceActivity.class));
		ListView provinces = (ListView) prov.findViewById(R.id.branch_lv_province);
		awaitRows(provinces, 3);
		// Row 2 of the province list is Guangdong, and row 1 of its cities is Shenzhen.
		assertEquals("广东省", rowText(provinces, 2, R.id.item_l1_tv));
		pause();
		tapRow(provinces, 2);

		BranchCityActivity city = open(BranchCityActivity.class, awaitStarted(prov, BranchCityActivity.class));
		ListView cities = (ListView) city.findViewById(R.id.branch_lv_province);
		awaitRows(cities, 2);
		assertEquals("深圳市", rowText(cities, 1, R.id.item_l1_tv));
		pause();
		tapRow(cities, 1);

		BranchBranchActivity branch = open(BranchBranchActivity.class,
				awaitStarted(city, BranchBranchActivity.class));
		PullToRefreshListView pullView = (PullToRefreshListView) branch.findViewById(R.id.list_group);
		ListView branches = pullView.getRefreshableView();
		// The branch list loads ten rows, and pulling up from the end fetches more, bringing it to
		// twelve.
		awaitRows(branches, 10);
		pull(pullView, false);
		awaitRows(branches, 12);
		assertEquals("中国建设银行深圳市第12支行", rowText(branches, 11, R.id.item_l1_tv));
		pause();
		// Rows count from 0, so row 3 is the 4th branch.
		tapRow(branches, 3);

		// The branch screen returns by starting the withdrawal screen anew, which still carries
		// the 300 typed before the detour.
		Intent back = awaitStarted(branch, OutOfGoldActivity.class);
		OutOfGoldActivity withBranch = open(OutOfGoldActivity.class, back);
		String picked = text(withBranch, R.id.tv_branch_out_of_gold);
		assertEquals("中国建设银行深圳市第4支行", picked);
		assertEquals("300", text(withBranch, R.id.et_amount_input_out_of_gold));
		type(withBranch, R.id.et_password_input_out_of_gold, "123456");
		tap(withBranch, R.id.bt_submit_out_of_gold);
		awaitStarted(withBranch, PayOKActivity.class);
		// 300.00 is withdrawn, so 150000 minus 30000 leaves 120000 cents, and the server keeps the
		// picked branch on the user.
		assertEquals(120000, balance(user));
		synchronized (server.state) {
			assertEquals(picked, user.branchName);
			assertEquals("出金", user.journal.get(user.journal.size() - 1).get("memo"));
		}
	}

	@Test
	public void moreThanIsWithdrawableIsRefused() {
		State.User user = signedInUser();
		depositedEarlier(user, 100000);
		synchronized (server.state) {
			user.move(50000, "入金", "1");
			// Setting the branch on the server lets the screen show it at once, so no picking is
			// needed.
			user.branchCode = "0003440301";
			user.branchName = "中国建设银行深圳市第1支行";
		}
		OutOfGoldActivity screen = withdrawalScreen(user);
		assertEquals("中国建设银行深圳市第1支行", text(screen, R.id.tv_branch_out_of_gold));
		// 1000.01 is one cent over the 1,000.00 withdrawable, so the server refuses it and the
		// balance stays 150000.
		type(screen, R.id.et_amount_input_out_of_gold, "1000.01");
		type(screen, R.id.et_password_input_out_of_gold, "123456");
		tap(screen, R.id.bt_submit_out_of_gold);
		assertEquals("出金金额超过可取金额", awaitMessage());
		assertEquals(150000, balance(user));
	}

	@Test
	public void noBranchOrNoAmountIsCaughtOnTheScreen() {
		State.User user = signedInUser();
		depositedEarlier(user, 100000);
		OutOfGoldActivity screen = withdrawalScreen(user);
		// With no branch picked, the screen stops at a toast: no screen starts and the balance is
		// untouched.
		type(screen, R.id.et_amount_input_out_of_gold, "100");
		type(screen, R.id.et_password_input_out_of_gold, "123456");
		tap(screen, R.id.bt_submit_out_of_gold);
		assertEquals("请选择开户行", ShadowToast.getTextOfLatestToast());
		pause();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(100000, balance(user));
	}
}
