/*
 * Shows the details of one historical order passed in by the launching intent, without fetching
 * anything. onCreate sets up the navigation bar, a background decoded from a drawable and the text
 * views, then fills the views from the DelegateBean parcelled under "CurrentDelegateBean". Text
 * fields are shown trimmed, and the two amounts are divided by 100, rounded to two places,
 * comma-grouped and suffixed with 元. For instance, a stored amount of 1234567 becomes 12345.67
 * before grouping.
 */
package cn.com.misano.android.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.DelegateBean;
import app.util.NumberUtil;
import app.util.StringHelper;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

public class HistoricalTrustDetailsActivity extends BaseActivity {

	private NavigationBarView navigationBar;
	private TextView nameView;
	private TextView numberView;
	private TextView dateView;
	private TextView totalView;
	private TextView transactionAmountView;
	private TextView transactionNumView;
	private TextView statusView;
	private Button confirmButton;
	private LinearLayout optionalLayout;
	private LinearLayout backgroundLayout;
	/**
	 * Built at construction time with this activity, and attached to the confirm button in
	 * onCreate.
	 */
	private View.OnClickListener clickListener = new HistoricalTrustDetailsClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_historical_trust_details);
		navigationBar = (NavigationBarView) findViewById(R.id.trustDetailsNavigationBar);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.navbar_btn_back);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("历史委托详情");

		nameView = (TextView) findViewById(R.id.userName);
		numberView = (TextView) findViewById(R.id.numberUser);
		dateView = (TextView) findViewById(R.id.dateOrder);
		totalView = (TextView) findViewById(R.id.totalOrder);
		transactionAmountView = (TextView) findViewById(R.id.acturalProfit);
		transactionNumView = (TextView) findViewById(R.id.acturalProfitTime);
		statusView = (TextView) findViewById(R.id.name_status_details);
		confirmButton = (Button) findViewById(R.id.confirmBtn);
		optionalLayout = (LinearLayout) findViewById(R.id.layout_yes);
		// Hidden here; nothing in this class shows it again.
		optionalLayout.setVisibility(View.GONE);
		Bitmap bitmap = decodeRawBitmap(this, R.drawable.bg_main_prompt);
		// The decoded bitmap is wrapped in a drawable so it can be set as the layout background.
		Drawable bitmapDrawable = new BitmapDrawable(bitmap);
		backgroundLayout = (LinearLayout) findViewById(R.id.backgroudLayout);
		backgroundLayout.setBackgroundDrawable(bitmapDrawable);

		navigationBar.getLeftIcon().setOnClickListener(
				new HistoricalTrustDetailsBackListener(this));
		confirmButton.setOnClickListener(clickListener);

		Bundle extras = getIntent().getExtras();
		// Without extras, the views keep their layout text.
		if (extras != null) {
			DelegateBean bean = (DelegateBean) extras
					.getParcelable("CurrentDelegateBean");
			// Each text field goes through toString().trim(), so surrounding spaces are dropped.
			nameView.setText(bean.getProductName().toString().trim());
			numberView.setText(bean.getDelegateNum().toString().trim());
			dateView.setText(bean.getDelegateTime().toString().trim());
			// Amounts get comma grouping and a 元 suffix. The amount is parsed with
			// Double.parseDouble, so a non-numeric value throws NumberFormatException. For
			// example, "12345" becomes 123.45 before formatting.
			totalView.setText(StringHelper.formatWithCommas(NumberUtil.format(NumberUtil.divide(Double.valueOf(Double.parseDouble(bean.getDelegateAmount()
					.toString().trim())), Double.valueOf(Double.parseDouble("100"))),Integer.valueOf(2)))
					+ "元");
			// the value is divided by 100 and rounded to two places before display
			transactionAmountView.setText(StringHelper.formatWithCommas(NumberUtil
					.format(NumberUtil.divide(Double.parseDouble(bean.getTransactionAmount()
							.toString().trim()), Double.parseDouble("100")), 2))
					+ "元");
			// Unlike the amounts, the transaction number is shown as received, with no division.
			transactionNumView.setText(StringHelper.formatWithCommas(bean.getTransactionNum().toString()
					.trim())
					+ "元");
			// The status is shown as received, only trimmed, with no mapping.
			statusView.setText(bean.getDelegateStatus().toString().trim());
		}
	}

}
