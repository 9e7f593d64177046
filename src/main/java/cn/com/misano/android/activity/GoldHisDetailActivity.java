/*
 * Shows the details of one GoldHisBean that arrives as the serializable extra "GoldHisBean". Each
 * field is trimmed and set on its own label. Amount and post-amount are passed through
 * StringHelper.centsToYuan and then formatWithCommas, with "元" appended. The container's
 * background is a bitmap decoded from a drawable resource.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringHelper;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;
import model.GoldHisBean;

public class GoldHisDetailActivity extends BaseActivity {
	private NavigationBarView navigationBar;
	private TextView dateText;
	private TextView nameText;
	private TextView noteText;
	private TextView amountText;
	private TextView balanceText;
	private TextView remarkText;
	private LinearLayout container;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gold_detail);

		this.navigationBar = ((NavigationBarView)findViewById(R.id.ja_nav_bar));
		this.navigationBar.setLeftIconVisibility(View.VISIBLE);
		this.navigationBar.setLeftIconResource(R.drawable.back_icon);
		this.navigationBar.setCenterLabelVisibility(View.VISIBLE);
		this.navigationBar.setCenterText("出入金流水详情");
		this.titleText = ((TextView)findViewById(R.id.gas_detail_title));
		this.dateText = ((TextView)findViewById(R.id.gas_detail_date));
		this.nameText = ((TextView)findViewById(R.id.gas_detail_name));
		this.noteText = ((TextView)findViewById(R.id.gas_detail_note));
		this.amountText = ((TextView)findViewById(R.id.gas_detail_amount));
		this.balanceText = ((TextView)findViewById(R.id.gas_detail_balance));
		this.remarkText = ((TextView)findViewById(R.id.gas_detail_remark));
		// The decoded bitmap is wrapped in a BitmapDrawable and set as the container's background.
		Bitmap bitmap = decodeRawBitmap(this, R.drawable.common_window_bg);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		this.container = ((LinearLayout)findViewById(R.id.gas_detail_bg));
		this.container.setBackgroundDrawable(drawable);
		this.navigationBar.getLeftIcon().setOnClickListener(
				new GoldHisDetailBackListener(this));

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// With no extras, the labels keep their layout text.
		if(bundle!=null){
			GoldHisBean goldHisBean = (GoldHisBean)bundle.getSerializable("GoldHisBean");
			// toString is called on every getter's result, so each field of the bean must be
			// non-null.
			String type = goldHisBean.getTransCode().toString().trim();
			String date = goldHisBean.getTransDate().toString().trim();
			String name = goldHisBean.getBizNo().toString().trim();
			String note = goldHisBean.getStatus().toString().trim();
			String amount = goldHisBean.getAmount().toString().trim();
			String balance = goldHisBean.getPostAmount().toString().trim();
			String remark = goldHisBean.getMemo().toString().trim();
			this.titleText.setText(type);
			this.dateText.setText(date);
			this.nameText.setText(name);
			this.noteText.setText(note);
			// Amount and balance are both formatted the same way: centsToYuan, then
			// formatWithCommas, then "元" appended.
			this.amountText.setText(StringHelper.formatWithCommas(StringHelper.centsToYuan(amount)) + "元");
			this.balanceText.setText(StringHelper.formatWithCommas(StringHelper.centsToYuan(balance)) + "元");
			this.remarkText.setText(remark);
		}
	}
}
