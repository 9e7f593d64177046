package cn.com.misano.android.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.HomeActivity;
import cn.com.misano.android.activity.InputActivity;
import cn.com.misano.android.activity.PayActivity;
import cn.com.misano.android.activity.PayOKActivity;
import cn.com.misano.android.activity.TransferDetailsActivity;
import cn.com.misano.android.view.PasswordInputDialog;
import cn.com.misano.android.view.TransferFilterDialog;
import cn.com.misano.android.view.TransferZoneFragment;
import model.TradeBean;
import sapp.State;

/** The transfer zone's offers, and buying one through the transfer details. */
public class TransferTest extends TransferTestBase {

	HomeActivity home;
	View root;
	ListView list;

	/** The transfer tab as a user opens it from the home screen. */
	void openTransferTab() {
		home = open(HomeActivity.class, new Intent());
		TransferZoneFragment.instance = null;
		pause();
		clickNow(home.findViewById(R.id.mainTabWhip));
		await(() -> TransferZoneFragment.instance != null && TransferZoneFragment.instance.getView() != null);
		root = TransferZoneFragment.instance.getView();
		list = list(root, R.id.list_transfer);
		await(() -> list.getVisibility() == View.VISIBLE);
	}

	/** Filters the zone by a product name through the filter dialog. */
	void search(String name) {
		pause();
		clickNow(root.findViewById(R.id.tz_ll_screening));
		TransferFilterDialog filter = awaitDialog(TransferFilterDialog.class);
		((EditText) filter.findViewById(R.id.tz_dialog_et_term)).setText(name);
		pause();
		clickNow(filter.findViewById(R.id.tz_dialog_btn_confirm));
	}

	@Test
	public void theZoneListsASaleAndOpensItsDetails() {
		State.User seller = signedInUser("3", 0, true);
		holding(seller, "P003", 2000000, 40);
		State.Row offer = sell(seller, "P003", "5000", "8.60");
		signedInUser("3", 0, true);
		openTransferTab();
		search("进取金");
		await(() -> rows(list) == 1);
		assertEquals("进取金", ((android.widget.TextView) root.findViewById(R.id.edt_strName)).getText().toString());
		assertEquals("进取金一年", ((TradeBean) list.getItemAtPosition(list.getHeaderViewsCount())).getProductName());
		assertEquals("5,000元", rowText(list, 0, R.id.product_price));
		assertEquals("325天", rowText(list, 0, R.id.product_days));
		assertEquals("8.60%", rowText(list, 0, R.id.product_rate));

		tapRow(list, 0);
		Intent next = awaitStarted(home, TransferDetailsActivity.class);
		TradeBean trade = next.getParcelableExtra("TradeBean");
		assertEquals(offer.get("delegationCode"), trade.getDelegationCode());

		search("没有这个产品");
		await(() -> rows(list) == 0 && headerShows(list, "暂无产品数据"));

		TransferDetailsActivity details = open(TransferDetailsActivity.class, next);
		await(() -> text(details, R.id.product_code).equals("P003"));
		pause();
		clickNow(details.findViewById(R.id.purchase_button));
		assertEquals("请输入购买金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(details).getNextStartedActivity());
	}

	@Test
	public void theTransferredProductsAttachmentDownloadsAndOpens() throws Exception {
		State.User seller = signedInUser("3", 0, true);
		holding(seller, "P001", 2000000, 40);
		State.Row offer = sell(seller, "P001", "1000", "6.40");
		TradeBean trade = new TradeBean(android.os.Parcel.obtain());
		trade.setProductCode("P001");
		trade.setDelegationCode(offer.get("delegationCode"));
		trade.setProductName(offer.get("productName"));
		trade.setActualRate(offer.get("actualRate"));
		trade.setHoldDayNum(offer.get("holdDayNum"));
		trade.setDelegateNum(offer.get("delegateNum"));
		trade.setYearDay(offer.get("yearDay"));
		signedInUser("3", 0, true);
		TransferDetailsActivity details = open(TransferDetailsActivity.class, new Intent().putExtra("TradeBean", trade));
		await(() -> text(details, R.id.product_code).equals("P001"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LinearLayout attach = (LinearLayout) details.findViewById(R.id.attach_container);
		assertEquals("稳盈金一号产品说明书.pdf", ((android.widget.TextView) attach.getChildAt(1).findViewById(R.id.filename))
				.getText().toString());
		clickNow(attach.getChildAt(1).findViewById(R.id.download));
		final Intent[] view = new Intent[1];
		await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return (view[0] = shadowOf(details).getNextStartedActivity()) != null;
		});
		assertEquals(Intent.ACTION_VIEW, view[0].getAction());
		assertArrayEquals(server.state.attachments.get("attach/P001.pdf"),
				Files.readAllBytes(new File(view[0].getData().getPath()).toPath()));
	}

	@Test
	public void aBuyerPaysForPartOfAnOfferAndTheUnitsMove() {
		State.User seller = signedInUser("3", 0, true);
		State.Row held = holding(seller, "P002", 500000, 30);
		State.Row offer = sell(seller, "P002", "3000", "4.60");
		State.User buyer = signedInUser("3", 2000000, true);
		openTransferTab();
		search("安心金");
		await(() -> rows(list) >= 1);
		int row = 0;
		while (!offer.get("delegationCode").equals(((TradeBean) list.getItemAtPosition(row + list.getHeaderViewsCount()))
				.getDelegationCode())) {
			row++;
		}
		tapRow(list, row);
		TransferDetailsActivity details = open(TransferDetailsActivity.class,
				awaitStarted(home, TransferDetailsActivity.class));
		await(() -> text(details, R.id.product_code).equals("P002"));
		assertEquals("4.60%", text(details, R.id.rate_value));

		clickNow(details.findViewById(R.id.delegate_number_text));
		Intent ask = awaitStarted(details, InputActivity.class);
		assertEquals(2, ask.getIntExtra("fromFlag", -1));
		InputActivity input = open(InputActivity.class, ask);
		((EditText) input.findViewById(R.id.input_edit_text_amount_input)).setText("1000");
		clickNow(input.findViewById(R.id.txt_right));
		shadowOf(details).receiveResult(ask, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		// 1000 yuan and 29 days of interest at 4.60%: 100000 x 0.046 x 29 / 365 = 365 fen.
		await(() -> text(details, R.id.purchase_amount_text).equals("1003.65元"));
		assertEquals("1.00元", text(details, R.id.cost_fee_text));

		pause();
		clickNow(details.findViewById(R.id.purchase_button));
		Intent payIntent = awaitStarted(details, PayActivity.class);
		assertEquals(2, payIntent.getIntExtra("fromActivity", -1));
		PayActivity pay = open(PayActivity.class, payIntent);
		LinearLayout rows = (LinearLayout) pay.findViewById(R.id.layout_container_pay);
		await(() -> rows.getChildCount() == 3);
		((CheckBox) rows.getChildAt(1).findViewById(R.id.cb_pro_item)).setChecked(true);
		pause();
		clickNow(pay.findViewById(R.id.bt_pay));
		PasswordInputDialog dialog = awaitDialog(PasswordInputDialog.class);
		((EditText) dialog.findViewById(R.id.user_password_et)).setText("123456");
		clickNow(dialog.findViewById(R.id.ok_button));
		awaitStarted(pay, PayOKActivity.class);

		assertEquals(2000000 - 100365 - 100, buyer.balance);
		assertEquals(100000, buyer.holdings.get(0).num("unit"));
		assertEquals(400000, held.num("unit"));
		assertEquals(200000, held.num("freezeUnit"));
		assertEquals(2000, offer.num("delegateNum"));
		assertEquals(100365, seller.balance);
		// Both sides' trade records (asset/deal) hold the transfer.
		assertEquals(100000, buyer.deals.get(buyer.deals.size() - 1).num("amount"));
		assertEquals("2", seller.deals.get(seller.deals.size() - 1).get("saleType"));
	}

	@Test
	public void aBuyOfMoreThanIsOfferedIsRefused() {
		State.User seller = signedInUser("3", 0, true);
		holding(seller, "P001", 300000, 10);
		State.Row offer = sell(seller, "P001", "1000", "6.00");
		State.User buyer = signedInUser("3", 2000000, true);
		PayActivity pay = open(PayActivity.class, new Intent().putExtra("fromActivity", 2)
				.putExtra("productCode", "P001").putExtra("productName", "稳盈金一号").putExtra("payChannelNo", "01")
				.putExtra("riskLevel", "1").putExtra("balance", "20000.00")
				.putExtra("delegateCode", offer.get("delegationCode")).putExtra("delegateNum", "1500")
				.putExtra("costFee", "1.50").putExtra("totalFee", "1500.00"));
		LinearLayout rows = (LinearLayout) pay.findViewById(R.id.layout_container_pay);
		await(() -> rows.getChildCount() == 3);
		((CheckBox) rows.getChildAt(1).findViewById(R.id.cb_pro_item)).setChecked(true);
		pause();
		clickNow(pay.findViewById(R.id.bt_pay));
		PasswordInputDialog dialog = awaitDialog(PasswordInputDialog.class);
		((EditText) dialog.findViewById(R.id.user_password_et)).setText("123456");
		clickNow(dialog.findViewById(R.id.ok_button));
		await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof cn.com.misano.android.view.MessageDialog);
		assertEquals("购买本金超过可转让金额", ((android.widget.TextView) org.robolectric.shadows.ShadowDialog
				.getLatestDialog().findViewById(R.id.message_content_text)).getText().toString());
		assertEquals(2000000, buyer.balance);
		assertFalse(buyer.holdings.size() > 0);
		assertEquals(1000, offer.num("delegateNum"));
	}
}
