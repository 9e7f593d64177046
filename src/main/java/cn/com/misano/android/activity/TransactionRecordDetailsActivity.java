/*
 * Shows one deal record passed in by the caller. The navigation bar gets a back icon and a fixed
 * title, and a decoded plate bitmap becomes the root background. An Order parcel under the key
 * "TransactionRecordsBean" then fills the product name, deal date, amount and sale type views. The
 * amount arrives in hundredths and is shown in yuan with comma grouping.
 */
package cn.com.misano.android.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.NumberUtil;
import app.util.StringHelper;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

import model.Order;

public class TransactionRecordDetailsActivity extends BaseActivity {
	private NavigationBarView navigationBar;  // 标题栏
	private LinearLayout rootLayout;
	private TextView productNameText;
	private TextView dealTimeText;
	private TextView dealAmountText;
	private TextView dealStatusText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_record_details);
        
        navigationBar = (NavigationBarView)findViewById(R.id.record_details_navigation_bar);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.nav_back);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("成交记录详情");
		
		// The product name goes into the view with id title_text.
		productNameText = (TextView)findViewById(R.id.title_text);
		dealTimeText = (TextView)findViewById(R.id.deal_time);
		dealAmountText = (TextView)findViewById(R.id.deal_amount);
		dealStatusText = (TextView)findViewById(R.id.deal_status);
		
		// The decoded bitmap is wrapped in a BitmapDrawable so that it can serve as the root
		// layout's background.
		Bitmap plate = decodeRawBitmap(this, R.drawable.account_plate);
		Drawable plateDrawable = new BitmapDrawable(plate);
		rootLayout = (LinearLayout)findViewById(R.id.root_layout);
		rootLayout.setBackgroundDrawable(plateDrawable);
		
		navigationBar.getLeftIcon().setOnClickListener(new TransactionRecordDetailsFinishListener(this));
		
		// With no extras the four text views keep whatever their layout gives them, and no Order
		// is read.
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			Order order = (Order) bundle.getParcelable("TransactionRecordsBean");  
			productNameText.setText(order.getProductName().toString().trim());
			dealTimeText.setText(order.getDealDate().toString().trim());
			// The amount string is trimmed, parsed, divided by 100 and formatted to scale 2, then
			// comma grouped and suffixed with "元". An amount of "1234567" becomes 12345.67 before
			// grouping.
			dealAmountText.setText(new StringBuilder(String
					.valueOf(StringHelper.formatWithCommas(NumberUtil.format(NumberUtil
							.divide(Double.valueOf(Double.parseDouble(order.getAmount().toString().trim())),
									Double.valueOf(Double.parseDouble("100"))),
							Integer.valueOf(2))))).append("元").toString());
			dealStatusText.setText(order.getSaleType().toString().trim());
		}
	}
}
