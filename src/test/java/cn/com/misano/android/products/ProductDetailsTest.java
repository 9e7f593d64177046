/*
 * Drives ProductDetailsActivity in Robolectric against the test server. Each test opens the screen
 * for a product code and waits until the product name has filled in. It then either checks the
 * rendered fields or taps buy and inspects the Intent the activity started. The buy route depends
 * on the session set up before the screen opens: with no signed-in user it leads to login, with a
 * bound card to pay, and without one to card binding.
 */
package cn.com.misano.android.products;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.BoundBankCardActivity;
import cn.com.misano.android.activity.LoginActivity;
import cn.com.misano.android.activity.PayActivity;
import cn.com.misano.android.activity.ProductDetailsActivity;
import sapp.State;

/** A product's details, its attachment, and the buy button for each kind of user. */
public class ProductDetailsTest extends ProductTestBase {

	/**
	 * Waiting for a non-empty product name is the sign that the details response has been applied;
	 * asserting earlier would read the empty layout.
	 */
	static ProductDetailsActivity openDetails(String code) {
		ProductDetailsActivity a = open(ProductDetailsActivity.class, new Intent().putExtra("productCode", code));
		TextView name = (TextView) a.findViewById(R.id.product_details_productName);
		await(() -> name.getText().length() > 0);
		return a;
	}

	@Test
	public void showsTheProductAndOpensItsDownloadedAttachment() throws Exception {
		// Set before the screen opens so the attachment download sees mounted external storage
		// when the row is tapped.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ProductDetailsActivity a = openDetails("P002");
		assertEquals("安心金三十天低风险", text(a, R.id.product_details_productName));
		assertEquals("1,000元", text(a, R.id.product_details_minAmount));
		assertEquals("4.50%", text(a, R.id.product_details_rate));
		assertEquals("30天", text(a, R.id.product_details_term));
		assertEquals("200000元", text(a, R.id.product_details_amountLimit));
		assertEquals("货币市场类", text(a, R.id.product_details_investType));
		assertEquals("20261210至20270110", text(a, R.id.product_details_date));
		assertEquals("100,000", text(a, R.id.product_details_bank));
		assertEquals("募集资金用于短期黄金周转", text(a, R.id.product_details_desc));
		assertEquals("本产品风险等级为低风险，投资有风险，购买需谨慎。", text(a, R.id.product_details_notice));
		assertEquals(View.VISIBLE, a.findViewById(R.id.product_details_buy).getVisibility());

		LinearLayout attach = (LinearLayout) a.findViewById(R.id.product_details_attach_layout);
		// The attachment row is read at index 1 of the layout, so this depends on whatever sits at
		// index 0 staying ahead of it.
		View row = attach.getChildAt(1);
		assertEquals("安心金三十天产品说明书.pdf", ((TextView) row.findViewById(R.id.attach_item_name)).getText().toString());
		click(row.findViewById(R.id.attach_item_photo));

		// A one-element array lets the polling lambda keep the Intent it finds, since a captured
		// local must be effectively final.
		final Intent[] view = new Intent[1];
		await(() -> {
			// Each poll advances the main looper by 200 ms so posted download work can run; the
			// view Intent appears only after that work finishes.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return (view[0] = shadowOf(a).getNextStartedActivity()) != null;
		});
		assertEquals(Intent.ACTION_VIEW, view[0].getAction());
		File file = new File(view[0].getData().getPath());
		assertEquals("安心金三十天产品说明书.pdf", file.getName());
		// A byte-for-byte match with the server's stored attachment shows the whole download
		// reached disk, not just a file with the right name.
		assertArrayEquals(server.state.attachments.get("attach/P002.pdf"), Files.readAllBytes(file.toPath()));
	}

	@Test
	public void buyingLoggedOutGoesToLogin() {
		ProductDetailsActivity a = openDetails("P001");
		click(a.findViewById(R.id.product_details_buy));
		// nextStarted does not wait, so the login screen must already be started when the click
		// returns, with no request in between.
		Intent next = nextStarted(a);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Login carries fromActivity 2, while the pay and card-binding routes below carry 1; the
		// default of 0 would mean the extra is missing.
		assertEquals(2, next.getIntExtra("fromActivity", 0));
	}

	@Test
	public void buyingLoggedInAsksTheChannelAndGoesToPay() {
		// The balance given here reaches PayActivity as "20000.00", so it is in hundredths:
		// 2000000 / 100 = 20000.00.
		State.User u = signedInUser("3", 2000000, true);
		ProductDetailsActivity a = openDetails("P001");
		click(a.findViewById(R.id.product_details_buy));
		// The click waits on a server answer for the pay channel before PayActivity starts, hence
		// awaitStarted rather than nextStarted.
		Intent next = awaitStarted(a);
		assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("fromActivity", 0));
		assertEquals("P001", next.getStringExtra("productCode"));
		assertEquals("1000", next.getStringExtra("minAmount"));
		assertEquals("20000.00", next.getStringExtra("balance"));
		assertEquals("01", next.getStringExtra("payChannelNo"));
		assertEquals(u.cards.get(0).get("cardNo"), next.getStringExtra("bankCard"));
	}

	@Test
	public void buyingWithoutABoundCardGoesToBindOne() {
		signedInUser("3", 2000000, false);
		ProductDetailsActivity a = openDetails("P001");
		click(a.findViewById(R.id.product_details_buy));
		Intent next = awaitStarted(a);
		assertEquals(BoundBankCardActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getIntExtra("fromActivity", 0) == 1);
	}
}
