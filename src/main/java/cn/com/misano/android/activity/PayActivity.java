/*
 * Purchase screen for two payment types read from the "fromActivity" extra. Type 1 lets the user
 * type an amount; type 2 pays a fixed total of totalFee plus costFee. onCreate reads the extras,
 * shows the balance and enqueues a "prod/detail" request tagged 7. onSuccess turns that reply into
 * agreement rows, each a checkbox plus a file icon. isPayInvalid checks the amount, the balance
 * and that every checkbox is ticked. submitPayment sends "trade/buy" tagged 184 with amounts in
 * cents, and a status-0 reply opens PayOKActivity with the same type.
 */
package cn.com.misano.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;

import app.callback.ProductDetailCallback;
import app.callback.BuyHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import app.util.NumberUtil;
import app.util.StringHelper;
import model.AttachBean;
import model.ProductBean;

import java.util.ArrayList;

public class PayActivity extends BaseActivity{
	
	boolean downloading = false;
	
	private LinearLayout attachmentsContainer;
	private LinearLayout attachmentsSection;
	private View divider;
	
	private NavigationBarView navigationBar;
	
	private Button payButton;
	
	private TextView feeText;
	
	EditText amountInput;
	
	private TextView productNameText;
	
	private TextView balanceText;
	
	private TaskHandler requestContext;
	private BuyHandler buyRequest;
	private ProductDetailCallback productDetailRequest;
	
	//normal variable 
	private String productCode;
	private String delegateCode;
	private String delegateNum;
	private String costFee;
	private String totalFee;
	private String payChannelNo = "";
	private String productName;
	
	String minAmount;
	String balance;
	/**
	 * With isBuy "0", the typed amount is checked against minAmount; any other value checks it
	 * against increase. Both defaults survive when the extras lack those keys.
	 */
	String isBuy = "0";
	String increase = "0";
	String downloadFileName;
	String riskLevel;
	
	/**
	 * Holds yuan for type 2, set in onCreate. For type 1, submitPayment overwrites it with the
	 * typed amount in cents.
	 */
	String totalAmount = "0";
	/**
	 * Balance in cents, rounded to no decimals in onCreate.
	 */
	private String balanceAmount = "0";
	private String password;
	
	Handler handler = new Handler();
	
	int payType;
	ArrayList attachments;
	
	private ProductBean productBean;
	
	/**
	 * Set to the most recently created PayActivity in onCreate.
	 */
	public static PayActivity instance;
	
	/**
	 * One checkbox per attachment, with index i matching attachments. The array is rebuilt on each
	 * product-detail reply.
	 */
	CheckBox[] checkBoxes;
	
	//returns true and shows a hint when the purchase cannot go on
	static boolean isPayInvalid(PayActivity activity) {
		// Type 1 requires a non-empty amount. With isBuy "0" it must be at least minAmount,
		// otherwise at least increase, and the balance must cover it; for example, minAmount
		// "1000" with amount "500" gives a toast and true. Type 2 only checks the balance against
		// totalAmount. Other types skip the amount checks.
		boolean invalid = false;
		switch(activity.payType){
		case 1:
			String amount = activity.amountInput.getText().toString().trim();
			if("".equals(amount) || amount == null){
				ToastHelper.makeText(activity, "请输入购买金额").show();
				return true;
			}
			if("0".equals(activity.isBuy)){
				if(amount.length() > 0 && Double.parseDouble(amount) < Double.parseDouble(activity.minAmount)){
					ToastHelper.makeText(activity, "购买金额不能低于起购金额【" + activity.minAmount + "】").show();
					return true;
				}
			}else if(amount.length() > 0 && Double.parseDouble(amount) < Double.parseDouble(activity.increase)){
				ToastHelper.makeText(activity, "购买金额不能低于认购递增金额【" + activity.increase + "】").show();
				return true;
			}
			if(Double.parseDouble(activity.balance) < Double.parseDouble(amount)){
				ToastHelper.makeText(activity, "账户余额不足，请先入金!").show();
				return true;
			}
			break;
		case 2:
			if(Double.parseDouble(activity.balance) < Double.parseDouble(activity.totalAmount)){
				ToastHelper.makeText(activity, "账户余额不足，请先入金!").show();
				return true;
			}
			break;
		default:
			break;
		}
		
		// Any unticked agreement blocks the purchase. With no attachments the loop does nothing,
		// and the result stays false.
		for(int i = 0; i < activity.checkBoxes.length; i++){
			if(!activity.checkBoxes[i].isChecked()){
				ToastHelper.makeText(activity, "请勾选确认产品相关协议资料").show();
				invalid = true;
				break;
			}
		}
		return invalid;
	}
	
	@Override
	public final void onSuccess(Message message) {
		Bundle bundle = message.getData();
		
		// On success, payType is forwarded as "fromActivity" so PayOKActivity can choose its
		// result text.
		if(message.what == 184){
			super.dismissProgressDialog();
			if(bundle.getInt("status") == 0){
				Bundle extras = new Bundle();
				extras.putInt("fromActivity", payType);
				
				launchActivity(PayOKActivity.class, extras, -1);
			}
		}

		// Product detail reply. The section and divider are hidden when there are no attachments,
		// and the container is cleared so that a repeated reply does not duplicate rows.
		if (message.what == 7) {
			super.dismissProgressDialog();
			
			productBean = (ProductBean) bundle.getParcelable("data");
			if(null != productBean){
				attachments = productBean.getAttachList();
				if(attachments.size() == 0){
					attachmentsSection.setVisibility(View.GONE);
					divider.setVisibility(View.GONE);
				}else{
					attachmentsSection.setVisibility(View.VISIBLE);
					divider.setVisibility(View.VISIBLE);
				}
				
				if(attachmentsContainer.getChildCount() > 0)
					attachmentsContainer.removeAllViews();
				
				LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Separator lines are 2 pixels high and full width.
				LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
				
				// A top line is added only when rows exist, and every row is followed by its own
				// line, so n rows give n+1 lines.
				if(attachments.size()>0){
					TextView line = new TextView(this);
					line.setBackgroundColor(Color.parseColor("#bdbdbd"));
					
					attachmentsContainer.addView(line,dividerParams);
				}
				
				ImageView[] attachFiles = new ImageView[attachments.size()];
				checkBoxes = new CheckBox[attachments.size()];
				
				LayoutInflater inflater = LayoutInflater.from(this);
				
				for(int i = 0; i < attachments.size(); i ++){
					AttachBean attachBean = (AttachBean) attachments.get(i);
					
					View attachmentRow = inflater.inflate(R.layout.layout_protocol_list_item, null);
					checkBoxes[i] = (CheckBox) attachmentRow.findViewById(R.id.cb_pro_item);
					checkBoxes[i].setText(attachBean.getTitle().toString().trim());
					attachFiles[i] = (ImageView) attachmentRow.findViewById(R.id.iv_pro_item); 
					// The tag stores the row index i into attachments for the click listener.
					attachFiles[i].setTag(i);
					
					TextView line = new TextView(this);
					line.setBackgroundColor(Color.parseColor("#bdbdbd"));
					
					attachmentsContainer.addView(attachmentRow, rowParams);
					attachmentsContainer.addView(line,dividerParams);
				}
				
				// Each file icon gets its own PayFileClickListener over this activity and reads
				// its row index from the tag set above.
				for(int i = 0; i < attachFiles.length; i++){
					attachFiles[i].setOnClickListener(new PayFileClickListener(this));
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);

		//network configuration
		requestContext = new TaskHandler(this);
		
		//request initialization
		buyRequest = new BuyHandler(requestContext, this);
		productDetailRequest = new ProductDetailCallback(requestContext, this);

		instance = this;
		
		navigationBar = (NavigationBarView) findViewById(R.id.navigationBar_pay);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.icon_return);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("支付购买");
		
		attachmentsContainer = (LinearLayout) findViewById(R.id.layout_container_pay);
		attachmentsSection = (LinearLayout) findViewById(R.id.layout_pay_section);
		divider = findViewById(R.id.view_divider_pay);
		
		feeText = (TextView) findViewById(R.id.tv_fee);
		feeText.setVisibility(View.GONE);
		
		amountInput = (EditText) findViewById(R.id.et_amount_input);
		amountInput.setVisibility(View.GONE);
		
		productNameText = (TextView) findViewById(R.id.tv_product_name);
		
		balanceText = (TextView) findViewById(R.id.tv_balance);
		
		payButton= (Button) findViewById(R.id.bt_pay);
		
		navigationBar.getLeftIcon().setOnClickListener(
				new PayCloseClickListener(this));
		
		payButton.setOnClickListener(clickListener);
		
		Bundle bundle = getIntent().getExtras();
		if (!(null == bundle)) {
			// getInt returns 0 when the key is missing, which matches neither type, so neither the
			// fee nor the amount field is shown.
			payType = bundle.getInt("fromActivity");
			productCode = bundle.getString("productCode");
			minAmount = bundle.getString("minAmount");
			payChannelNo = bundle.getString("payChannelNo");
			productName = bundle.getString("productName");
			isBuy = bundle.getString("isBuy", isBuy);
			increase = bundle.getString("increase", increase);
			riskLevel = bundle.getString("riskLevel");
			balance = bundle.getString("balance");
			
			// Balance converted to cents, for example "1234.5" gives 123450 after rounding to 0
			// decimals.
			balanceAmount = String.valueOf(NumberUtil.format(NumberUtil.multiply(Double.parseDouble(balance), Double.parseDouble("100")), 0)).toString();
			balanceText.setText("可用金额:"+StringHelper.formatWithCommas(balance)+"元");
			
			productNameText.setText(productName);
			
			switch(payType){
			case 1:
				feeText.setVisibility(View.GONE);
				amountInput.setVisibility(View.VISIBLE);
				break;
			case 2:
				delegateCode = bundle.getString("delegateCode");
				delegateNum = bundle.getString("delegateNum");
				costFee = bundle.getString("costFee");
				totalFee = bundle.getString("totalFee");
				
				// Fixed total for type 2: totalFee "100" plus costFee "0.5" gives 100.5, formatted
				// to 2 decimals and shown with commas.
				totalAmount = NumberUtil.format((Double.parseDouble(totalFee.toString().trim()) + Double.parseDouble(costFee.toString().trim())), 2);
				
				feeText.setVisibility(View.VISIBLE);
				feeText.setText(StringHelper.formatWithCommas(totalAmount));
				
				amountInput.setVisibility(View.GONE);
				
				break;
			}
		}
		
		super.showProgressDialog();
		
		productDetailRequest.setPath("prod/detail");
		productDetailRequest.enableEncryption();
		productDetailRequest.disableSigning();
		
		// The session is attached, and a token sent, only when the user is logged in; otherwise
		// the token parameter is null.
		if(sessionManager.isLoggedIn()){
			productDetailRequest.setAttachSession(true);
		}else{
			productDetailRequest.setAttachSession(false);
		}
		
		productDetailRequest.cancel();
		productDetailRequest.setMessageWhat(7);
		
		productDetailRequest.addParam("productCode", productCode);
		// attachFlag is "2" for type 1 and "4" for type 2; any other type sends no flag.
		switch(payType){
		case 1:
			productDetailRequest.addParam("attachFlag", "2");
			break;
		case 2:
			productDetailRequest.addParam("attachFlag", "4");
			break;
		}	
		productDetailRequest.addParam("os", "android");
		productDetailRequest.addParam("v", "1.2");
		
		if(sessionManager.isLoggedIn()){
			productDetailRequest.addParam("token",sessionManager.getToken());
		}else{
			productDetailRequest.addParam("token",null);
		}
		
		TaskManager.getInstance().enqueue(productDetailRequest);
	}
	
	public final void submitPayment(final String inputPassword){
		// Kept in a field, then sent below for either type.
		password = inputPassword;
		
		super.showProgressDialog();

		buyRequest.setPath("trade/buy");
		buyRequest.enableEncryption();
		buyRequest.disableSigning();
		buyRequest.setAttachSession(true);
		buyRequest.cancel();
		buyRequest.setMessageWhat(184);
		
		switch(payType){
		case 1:
			buyRequest.addParam("type","1");
			buyRequest.addParam("productCode", productCode);
	        buyRequest.addParam("delegateNum", amountInput.getText().toString().trim());
			
			// Typed amount in cents, for example "250.5" gives "25050". delegateNum above carries
			// the same amount unconverted.
			totalAmount = String.valueOf(NumberUtil.format(NumberUtil.multiply(Double.parseDouble(amountInput.getText().toString().trim()), Double.parseDouble("100")), 0)).toString();
	        
	        buyRequest.addParam("totalAmount", totalAmount);
	        buyRequest.addParam("balanceAmount", balanceAmount);
			
	        break;
		case 2:
			buyRequest.addParam("type","2");
	        // Type 2 sends delegateCode in place of the product code.
	        buyRequest.addParam("productCode", delegateCode);
	        buyRequest.addParam("delegateNum", delegateNum);
	        
	        // totalAmount stays in yuan, so a retry sends the same cents, e.g. "100.50" gives "10050".
	        String totalCents = String.valueOf(NumberUtil.format(NumberUtil.multiply(Double.parseDouble(totalAmount), Double.parseDouble("100")), 0)).toString();
	        
	        buyRequest.addParam("totalAmount", totalCents);
	        buyRequest.addParam("balanceAmount", balanceAmount);
			
	        break;
		}
		
        // Parameters common to both types, sent after the type-specific ones.
        buyRequest.addParam("password", password);
        buyRequest.addParam("payChannelNo", payChannelNo);
        buyRequest.addParam("os", "android");
        buyRequest.addParam("v", "1.2");
        buyRequest.addParam("token", sessionManager.getToken());
        
        TaskManager.getInstance().enqueue(buyRequest);
	}

	private View.OnClickListener clickListener = new PayClickListener(this);
}
