/*
 * Shows the details of one held position passed in through the launching intent and, for some
 * statuses, offers a button that sends a cancel request. onCreate reads the PositionBean from the
 * extras, fills the text views and decides whether the cancel area is visible. The action button's
 * listener is built from this activity, and requestHoldCancel reuses the single cancelRequest
 * handler made in onCreate and enqueues it on TaskManager. The answer comes back through onSuccess
 * with the message code 187 that the request set, and a status of 0 opens PayOKActivity.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.PositionCancelHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import app.util.NumberUtil;
import app.util.StringHelper;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;
import model.PositionBean;

public class PositionDetailsActivity extends BaseActivity
{
	private NavigationBarView navigationBar;
	private TextView productNameView, productCodeView, totalAmountView, availableAmountView, frozenAmountView, endDateView;
	private TextView holdingDaysView, returnRateView, expectedProfitView;
	private LinearLayout cancelLayout;
	private Button actionButton;
	private TaskHandler httpClient;
	/**
	 * Assigned only when the intent has extras; requestHoldCancel reads its delegation code, so it
	 * depends on onCreate having found the bean.
	 */
	PositionBean positionBean;
	PositionCancelHandler cancelRequest;

	private android.view.View.OnClickListener actionClickListener=new PositionDetailsClickListener(PositionDetailsActivity.this);

	/**
	 * Package-private so other classes in this package can call it. It shows the progress dialog
	 * first, and onSuccess dismisses it when the code-187 answer arrives. The delegation code is
	 * trimmed before it is sent, and the token comes from sessionManager.
	 */
	final void requestHoldCancel()
	{
		super.showProgressDialog();
		cancelRequest.setPath("asset/hold/cancel");
		cancelRequest.enableEncryption();
		cancelRequest.disableSigning();
		cancelRequest.setAttachSession(true);
		// The same handler object is reused on every call, so cancel() runs on it before this
		// request's message code and parameters are set.
		cancelRequest.cancel();
		cancelRequest.setMessageWhat(187);
		cancelRequest.addParam("code", positionBean.getDelegationCode().toString().trim());
		cancelRequest.addParam("os", "android");
		cancelRequest.addParam("v", "1.2");
		cancelRequest.addParam("token", sessionManager.getToken());
		TaskManager.getInstance().enqueue(cancelRequest);
	}
	
	@Override
	public final void onSuccess(Message message) 
	{
		Bundle data=message.getData();
		
		if(message.what==187)
		{
			// The dialog is dismissed for any 187 answer. Only status 0 moves on; other statuses
			// leave the screen as it is.
			dismissProgressDialog();
			
			int status=data.getInt("status");
			
			if(status==0)
			{
				openActivity(PayOKActivity.class);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_position_details);
		
		httpClient = new TaskHandler(this);
		cancelRequest = new PositionCancelHandler(httpClient,this);

		navigationBar = (NavigationBarView)findViewById(R.id.navigation_bar_product_details);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.navbar_left_icon);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("持仓详情");
		
		cancelLayout = (LinearLayout) findViewById(R.id.position_details_cancel_layout);
		
		productNameView = (TextView) findViewById(R.id.product_details_productName);
		productCodeView = (TextView) findViewById(R.id.product_details_code);
		totalAmountView = (TextView) findViewById(R.id.position_details_totalAmount);
		availableAmountView = (TextView) findViewById(R.id.position_details_availableAmount);
		frozenAmountView = (TextView) findViewById(R.id.position_details_profitAmount);
		holdingDaysView = (TextView) findViewById(R.id.position_details_holdingDays);
		endDateView = (TextView) findViewById(R.id.position_details_startDate);
		returnRateView = (TextView) findViewById(R.id.position_details_returnRate);
		expectedProfitView = (TextView) findViewById(R.id.position_details_expectedProfit);

		actionButton = (Button) findViewById(R.id.position_details_cancel_button);
		navigationBar.getLeftIcon().setOnClickListener(new PositionDetailsCloseClickListener(this));
		actionButton.setOnClickListener(actionClickListener);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			positionBean = (PositionBean) bundle.getParcelable("PositionBean");

			productNameView.setText(positionBean.getProductName());
			productCodeView.setText(positionBean.getProductCode());
			// Unit amounts are comma-formatted and given the 元 suffix.
			totalAmountView.setText(StringHelper.formatWithCommas(positionBean.getUnit()) + "元");
			availableAmountView.setText(StringHelper.formatWithCommas(positionBean.getAvlUnit()) + "元");
			frozenAmountView.setText(StringHelper.formatWithCommas(positionBean.getFreezeUnit()) + "元");
			// The placeholder "--" is shown as is; any other hold-day value gets the 天 suffix.
			if(!"--".equals(positionBean.getHoldDayNum().toString().trim())&&"--"!=positionBean.getHoldDayNum().toString().trim())
			{
				holdingDaysView.setText(positionBean.getHoldDayNum() + "天");
			}
			else
			{
				holdingDaysView.setText("--");
			}
			endDateView.setText(positionBean.getEndDate());
			if(!"--".equals(positionBean.getExpectRate().toString().trim()))
			{
				// The rate is stored as a fraction and shown as a percentage. For example, "0.065"
				// is multiplied by 100 to 6.5, passed to NumberUtil.format with 2, and followed by
				// %. Any value other than "--" must be numeric text, since Double.parseDouble
				// throws on anything else.
				returnRateView.setText(NumberUtil.format(NumberUtil.multiply(Double.parseDouble(positionBean.getExpectRate().toString().trim()), Double.parseDouble("100")),2) + "%");
			}
			else
			{
				returnRateView.setText("--");
			}
			if(!"--".equals(positionBean.getExpectIncome().toString().trim())
					&&"--"!=positionBean.getExpectIncome().toString().trim())
			{
				expectedProfitView.setText(StringHelper.formatWithCommas(positionBean.getExpectIncome().toString().trim()) + "元");
			}
			else
			{
				expectedProfitView.setText("--");
			}
			// Status "2" shows the cancel area with the button text from the layout. Status "1"
			// shows it and changes the button text to 撤单. Every other status hides it.
			if(positionBean.getStatus().toString().trim().equals("2")||"2"==positionBean.getStatus().toString().trim())
			{
				cancelLayout.setVisibility(View.VISIBLE);
			}
			else if(positionBean.getStatus().toString().trim().equals("1")||"1"==positionBean.getStatus().toString().trim())
			{
				cancelLayout.setVisibility(View.VISIBLE);
				actionButton.setText("撤单");
			}
			else
			{
				cancelLayout.setVisibility(View.GONE);
			}
		}
	}
}
