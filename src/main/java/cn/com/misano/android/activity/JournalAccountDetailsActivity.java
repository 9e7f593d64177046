/*
 * Shows the details of one fund-flow entry passed in the launching intent. It sets up a navigation
 * bar with only a close icon and puts a decoded background on the content area. It then reads a
 * Bill parcel stored under "JournalAccountBean" and fills five text views: the name, the
 * reformatted date, the amount and the balance (both converted from cents to yuan) and the remark.
 * When the intent has no extras, the views keep whatever the layout gives them.
 */
package cn.com.misano.android.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;
import model.Bill;
import app.util.NumberUtil;
import app.util.StringHelper;

/**
 * 资金明细详情出入金
 * 
 */
public class JournalAccountDetailsActivity extends BaseActivity {
	private NavigationBarView navigationBar;
	private LinearLayout contentLayout;
	private TextView nameView, dateView, amountView, balanceView, remarkView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_journal_account_details);

		navigationBar = (NavigationBarView) findViewById(R.id.header_journal_account_details);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.icon_close);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("资金流水详情");
		nameView = (TextView) findViewById(R.id.tvJADName);
		dateView = (TextView) findViewById(R.id.tvJADPosition);
		amountView = (TextView) findViewById(R.id.tvJADAmount);
		balanceView = (TextView) findViewById(R.id.tvJADProductPriceValue);
		remarkView = (TextView) findViewById(R.id.tvJADChangeValue);
		// The background bitmap comes from the base class's decodeRawBitmap. It is wrapped in a
		// BitmapDrawable here and only attached to the content layout once that layout is looked
		// up below.
		Drawable drawable = new BitmapDrawable(decodeRawBitmap(this, R.drawable.img_bg_close));
		contentLayout = (LinearLayout) findViewById(R.id.llJonAccDetAContent);
		contentLayout.setBackgroundDrawable(drawable);
		navigationBar.getLeftIcon().setOnClickListener(
				new JournalAccountDetailsCloseClickListener(this));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			Bill bill = (Bill) bundle.getParcelable("JournalAccountBean");
			// Every Bill field goes through toString().trim() before display, so surrounding
			// whitespace from the parcel never reaches the views.
			nameView.setText(bill.getName().toString().trim());
			// the date comes as yyyyMMdd and is shown as yyyy-MM-dd
			dateView.setText(new StringBuilder(bill.getDate().toString().trim().substring(0, 4)).append("-")
					.append(bill.getDate().toString().trim().substring(4, 6)).append("-")
					.append(bill.getDate().toString().trim().substring(6)).toString());
			// amounts are stored in cents
			Double yuan = NumberUtil.divide(Double.valueOf(Double.parseDouble(bill.getAmount().toString().trim())), Double.valueOf(Double.parseDouble("100")));
			// The cents value is divided by 100, formatted with 2 decimals by NumberUtil.format,
			// passed through StringHelper.formatWithCommas, and then gets 元 appended. For example,
			// an amount of "123456" becomes 1234.56 before formatting.
			amountView.setText(new StringBuilder(String.valueOf(StringHelper.formatWithCommas(NumberUtil.format(yuan, Integer.valueOf(2))))).append("元").toString());
			// The balance goes through the same cents-to-yuan conversion, reusing yuan.
			yuan = NumberUtil.divide(Double.valueOf(Double.parseDouble(bill.getBalance().toString().trim())), Double.valueOf(Double.parseDouble("100")));
			balanceView.setText(new StringBuilder(String.valueOf(StringHelper.formatWithCommas(NumberUtil.format(yuan, Integer.valueOf(2))))).append("元").toString());
			// The remark is shown as-is after trimming, with no formatting.
			remarkView.setText(bill.getRemark().toString().trim());
		}
	}
}
