/*
 * Collects a bank card to bind. The holder's name, ID number and mobile come from sessionManager,
 * and the user types the card number. A bank is picked in another screen and returned through
 * onActivityResult, and a channel is shown through showChannelInfo. Choosing a bank clears the old
 * channel and limits and queues a channel-list request, and every reply comes back to onSuccess
 * keyed by message.what. hasInputError gates submission, then requestCheckCode or requestBind
 * queues a request whose reply opens BoundBankCheckActivity with the chosen bank, channel, card
 * number and returned sequence number. The static current field lets that next screen close this
 * one.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;

import app.handler.TaskHandler;
import app.callback.CheckCodeHandler;
import app.callback.LimitListHandler;
import app.callback.SequenceHandler;
import app.task.TaskManager;
import app.util.NumberUtil;
import app.util.StringHelper;
import model.BankChannel;
import model.RecommendInfo;

import java.util.ArrayList;

public class BoundBankCardActivity extends BaseActivity
{
	// ====================
	// variables
	// ====================
	// 当前处于的页面
	public static BoundBankCardActivity current = null;
	// 工商银行
	private final String ICBC_CODE = "0002";
	// handler
	private TaskHandler requestHelper;
	private LimitListHandler channelRequest;
	SequenceHandler bindRequest;
	CheckCodeHandler checkCodeRequest;
	// data object
	ArrayList channels;
	RecommendInfo selectedBank;
	BankChannel selectedChannel;
	/**
	 * Holds the string under "data" from the check-code or bind reply and is forwarded as "Seq" to
	 * BoundBankCheckActivity.
	 */
	private String seqNo;
	// views
	private NavigationBarView navBar;
	
	private LinearLayout bankInfoLayout;
	private LinearLayout limitInfoLayout;
	private LinearLayout remarkLayout;
	private LinearLayout contractLayout;
	private View bankRow, channelRow, limitRow;
	
	private TextView userNameView, idCardView, mobileView;	// 持卡人信息
	EditText cardNoInput;	// 卡号
	TextView bankNameView, channelNameView;		// 所选择的银行与通道
	
	/**
	 * 单笔限制 单笔限额
	 * 每日限制 单日累计限额
	 * 月限 每月最高交易额
	 * 年限 每年最高交易额
	 */
	private TextView singleLimitView, dailyLimitView,monthlyLimitView,yearlyLimitView;
	private TextView remarkView;				// 备注
	private Button submitButton;			// 提交按钮
	private LinearLayout bankLayout;
	ImageView agreementCheck, contractCheck;
	
	private TextView agreementText, contractText;		// 协议文字与签约文字
	/**
	 * 约定存储卡协议
	 */
	boolean agreementChecked = false;
	boolean contractChecked = false;
	
	/**
	 * Read from the "fromActivity" extra and passed on unchanged in the bundle for
	 * BoundBankCheckActivity, which closes this screen only when the value is 1.
	 */
	private int fromActivityId = 0;	
	
	// 按下时的纵坐标
	private float firstY;
	
	//==================
	// listener
	//==================
	/**
	 * 点击事件监听器
	 */
	private View.OnClickListener clickListener = new BoundBankCardClickListener(this);
	// ====================
	// life cycle
	// ====================
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bound_bankcard);
		
		current = this;
		
		//初始化handler
		requestHelper = new TaskHandler(this);
		channelRequest = new LimitListHandler(requestHelper, this);
		bindRequest = new SequenceHandler(requestHelper, this);
		checkCodeRequest = new CheckCodeHandler(requestHelper, this);
		
		// Without extras fromActivityId stays 0, so after a successful bind the check screen goes
		// to HomeActivity rather than closing this one.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			fromActivityId = extras.getInt("fromActivity");
		}
		
		navBar = (NavigationBarView) findViewById(R.id.header_navigation_bar);
		navBar.setLeftIconVisibility(View.VISIBLE);
		navBar.setLeftIconResource(R.drawable.nav_icon_close);
		navBar.setCenterLabelVisibility(View.VISIBLE);
		navBar.setCenterText("银行卡绑定");
		
		contractLayout = (LinearLayout) findViewById(R.id.contract_layout);
		bankInfoLayout = (LinearLayout) findViewById(R.id.bank_info);
		// The bank, limit and remark sections and the three rows start hidden; onActivityResult
		// shows them once a bank has been picked, and showChannelInfo toggles only the remark
		// section.
		bankInfoLayout.setVisibility(View.GONE);
		
		limitInfoLayout = (LinearLayout) findViewById(R.id.channel_limit);
		limitInfoLayout.setVisibility(View.GONE);
		
		remarkLayout = (LinearLayout) findViewById(R.id.remark_layout);
		remarkLayout.setVisibility(View.GONE);
		
		bankRow = findViewById(R.id.bank_row);
		bankRow.setVisibility(View.GONE);
		
		channelRow = findViewById(R.id.channel_row);
		channelRow.setVisibility(View.GONE);
		
		limitRow = findViewById(R.id.limit_row);
		limitRow.setVisibility(View.GONE);
		
		userNameView = (TextView) findViewById(R.id.user_name);
		// Holder details come from the session and are only displayed; requestBind sends the same
		// session values rather than reading these views.
		userNameView.setText(sessionManager.getUserName());
		
		idCardView = (TextView) findViewById(R.id.id_card_num);
		idCardView.setText(sessionManager.getIdCard());
		
		mobileView = (TextView) findViewById(R.id.mobile);
		mobileView.setText(sessionManager.getMobile());
		
		cardNoInput = (EditText) findViewById(R.id.card_no);
		cardNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Numeric keyboard and a 19-character cap; hasInputError separately checks that the
		// trimmed text is all digits.
		cardNoInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
		bankNameView = (TextView) findViewById(R.id.bank_name);
		
		channelNameView = (TextView) findViewById(R.id.channel_name);
		singleLimitView = (TextView) findViewById(R.id.single_payment);
		dailyLimitView = (TextView) findViewById(R.id.limit_daily);
		monthlyLimitView = (TextView) findViewById(R.id.limit_monthly);
		yearlyLimitView = (TextView) findViewById(R.id.limit_yearly);
		remarkView = (TextView) findViewById(R.id.channel_remarks);
		
		submitButton = (Button) findViewById(R.id.submit_button);
		
		bankLayout = (LinearLayout) findViewById(R.id.bankview_layout);
		agreementCheck = (ImageView) findViewById(R.id.bank_arrow);
		
		contractCheck = (ImageView) findViewById(R.id.channel_arrow);
		contractText = (TextView) findViewById(R.id.selectbank_text);
		agreementText = (TextView) findViewById(R.id.agreement_text);

		// The close icon gets its own listener; the other seven clickable views all share
		// clickListener.
		navBar.getLeftIcon().setOnClickListener(new BoundBankCardCloseListener(this));
		submitButton.setOnClickListener(clickListener);
		bankLayout.setOnClickListener(clickListener);
		agreementCheck.setOnClickListener(clickListener);
		contractCheck.setOnClickListener(clickListener);
		contractText.setOnClickListener(clickListener);
		agreementText.setOnClickListener(clickListener);
		channelNameView.setOnClickListener(clickListener);
	}
	
	// 下滑超过一定距离时隐藏键盘
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// Remembers where the press started; each ACTION_MOVE measures from this point.
				firstY=event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
			{
				//得到滑动距离
				float distanceY=event.getY()-firstY;
				//如果滑动距离大于某个值
				if(distanceY>100)
				{
					hideKeyboard();
				}
				break;
			}
			case MotionEvent.ACTION_UP:break;
		}
		// The event is always passed on to the base class; this method only watches it.
		return super.onTouchEvent(event);
	}
	// =====================
	// 功能区
	// =====================
	/**
	 * 校验输入，有错误时提示并返回 true
	 */
	static boolean hasInputError(BoundBankCardActivity activity) {
		// Starts true and is set false only in the innermost branch, so any failed check leaves
		// the result true after its toast. Checks run in order: bank chosen, card number
		// non-empty, card number all digits, channel chosen, agreement checked, then the contract
		// for the one bank that needs it; only the first failure is reported.
		boolean hasError = true;
		if (!"".equals(activity.bankNameView.getText().toString().trim()) && activity.bankNameView.getText().toString().trim() != null) {
			if (!"".equals(activity.cardNoInput.getText().toString().trim()) && activity.cardNoInput.getText().toString().trim() != null) {
				if (!StringHelper.isAllDigits(activity.cardNoInput.getText().toString().trim())) {
					ToastHelper.makeText(activity, "银行卡号只能为数字").show();
				} else if (!"".equals(activity.channelNameView.getText().toString().trim())
						&& activity.channelNameView.getText().toString().trim() != null) {
					if (!activity.agreementChecked) {
						ToastHelper.makeText(activity, "请勾选同意签约").show();
					} else if (!activity.contractChecked && activity.selectedBank.getName().toString().trim().equals("华夏银行")) {
						ToastHelper.makeText(activity, "请勾选同意签约").show();
					} else {
						hasError = false;
					}
				} else {
					ToastHelper.makeText(activity, "请选择银行渠道").show();
				}
			} else {
				ToastHelper.makeText(activity, "银行卡号不能为空").show();
			}
		} else {
			ToastHelper.makeText(activity, "请选择银行").show();
		}
		return hasError;
	}
	
	/**
	 * 请求银行验证码
	 */
	static void requestCheckCode(BoundBankCardActivity activity) {
		// The progress dialog opened here is dismissed in onSuccess when the reply with what 11
		// arrives, and that reply opens BoundBankCheckActivity. Unlike requestBind, the session is
		// not attached.
		activity.showProgressDialog();
		activity.checkCodeRequest.setPath("bank/icbc_code");
		activity.checkCodeRequest.enableEncryption();
		activity.checkCodeRequest.disableSigning();
		activity.checkCodeRequest.setAttachSession(false);
		activity.checkCodeRequest.cancel();
		activity.checkCodeRequest.setMessageWhat(11);
		// Reads selectedChannel and selectedBank, so this must run only after both a bank and a
		// channel have been picked.
		activity.checkCodeRequest.addParam("channelNo", activity.selectedChannel.getCode());
		activity.checkCodeRequest.addParam("bankCode", activity.selectedBank.getCode());
		activity.checkCodeRequest.addParam("bankCard", activity.cardNoInput.getText().toString().trim());
		activity.checkCodeRequest.addParam("validateType", "1");
		activity.checkCodeRequest.addParam("os", "android");
		activity.checkCodeRequest.addParam("v", "1.2");
		activity.checkCodeRequest.addParam("token", activity.sessionManager.getToken());
		TaskManager.getInstance().enqueue(activity.checkCodeRequest);
	}
	
	/**
	 * 请求绑卡
	 */
	static void requestBind(BoundBankCardActivity activity) {
		// Same setup as requestCheckCode but on "bank/bind" with the session attached and what
		// 174; holder details come from sessionManager, and onSuccess handles the reply exactly
		// like the check-code reply.
		activity.showProgressDialog();
		activity.bindRequest.setPath("bank/bind");
		activity.bindRequest.enableEncryption();
		activity.bindRequest.disableSigning();
		activity.bindRequest.setAttachSession(true);
		activity.bindRequest.cancel();
		activity.bindRequest.setMessageWhat(174);
		activity.bindRequest.addParam("mobile", activity.sessionManager.getMobile());
		activity.bindRequest.addParam("name", activity.sessionManager.getUserName());
		activity.bindRequest.addParam("idCard", activity.sessionManager.getIdCard());
		activity.bindRequest.addParam("bankCode", activity.selectedBank.getCode());
		activity.bindRequest.addParam("bankName", activity.selectedBank.getName());
		activity.bindRequest.addParam("channelCode", activity.selectedChannel.getCode());
		activity.bindRequest.addParam("cardNo", activity.cardNoInput.getText().toString().trim());
		activity.bindRequest.addParam("os", "android");
		activity.bindRequest.addParam("v", "1.2");
		activity.bindRequest.addParam("token", activity.sessionManager.getToken());
		TaskManager.getInstance().enqueue(activity.bindRequest);
	}
	
	/**
	 * 显示通道信息
	 * @param channel
	 */
	public final void showChannelInfo(BankChannel channel) {
		// Stores the channel so requestCheckCode, requestBind and onSuccess can later read its
		// code and name.
		selectedChannel = channel;
		
		channelNameView.setText(channel.getName().toString().trim());	//	显示通道名称
		
		/** 交易限制 */
		// 单笔限额
		if("".equals(channel.getHMaxAmount().toString().trim()) || channel.getHMaxAmount().toString().trim() == null || "0".equals(channel.getHMaxAmount().toString().trim()) || "0" == channel.getHMaxAmount().toString().trim()){
			singleLimitView.setText("无限制");
		}else{
			double yuan=NumberUtil.divide(Double.parseDouble(channel.getHMaxAmount().toString().trim()), Double.parseDouble("100"));
			singleLimitView.setText(StringHelper.formatWithCommas((String.valueOf(NumberUtil.format(yuan, 0)))));
		}
		
		// 每日限制
		if("".equals(channel.getMaxNum().toString().trim()) || channel.getMaxNum().toString().trim() == null || "0".equals(channel.getMaxNum().toString().trim()) || "0" == channel.getMaxNum().toString().trim()){
			dailyLimitView.setText("无限制");
		}else{
			dailyLimitView.setText(StringHelper.formatWithCommas((channel.getMaxNum().toString().trim())));
		}
		
		// 月限制
		if("".equals(channel.getMaxAmount().toString().trim()) || channel.getMaxAmount().toString().trim() == null || "0".equals(channel.getMaxAmount().toString().trim()) || "0" == channel.getMaxAmount().toString().trim()){
			monthlyLimitView.setText("无限制");
		}else{
			double yuan=NumberUtil.divide(Double.parseDouble(channel.getMaxAmount().toString().trim()), Double.parseDouble("100"));
			monthlyLimitView.setText(StringHelper.formatWithCommas((String.valueOf(NumberUtil.format(yuan, 0)))));
		}
		
		// 每年限制
		if("".equals(channel.getMMaxAmount().toString().trim()) || channel.getMMaxAmount().toString().trim() == null || "0".equals(channel.getMMaxAmount().toString().trim()) || "0" == channel.getMMaxAmount().toString().trim()){
			yearlyLimitView.setText("无限制");
		}else{
			yearlyLimitView.setText(StringHelper.formatWithCommas(StringHelper.centsToYuan(channel.getMMaxAmount().toString().trim())));
		}
		
		/** 备注 */
		if ("".equals(channel.getMemo().toString().trim()) || channel.getMemo().toString().trim()==null) {
			remarkLayout.setVisibility(View.GONE);
		} else {
			remarkLayout.setVisibility(View.VISIBLE);
			remarkView.setText(channel.getMemo().toString().trim());
		}
	}
	
	/**
	 * 关闭绑卡界面
	 */
	public final void close() {
		// Called by BoundBankCheckActivity through the static current field.
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 1 with data counts as a bank choice; any other result leaves the form as
		// it was. The extras must hold a RecommendInfo under "QueryBankBean".
		if (data != null && 1 == resultCode) {
			selectedBank = (RecommendInfo) data.getExtras().getParcelable("QueryBankBean");
			
			bankInfoLayout.setVisibility(View.VISIBLE);				// 银行
			limitInfoLayout.setVisibility(View.VISIBLE);			// 限制
			bankRow.setVisibility(View.VISIBLE);
			channelRow.setVisibility(View.VISIBLE);
			limitRow.setVisibility(View.VISIBLE);
			
			bankNameView.setText(selectedBank.getName().toString().trim());		// 显示所选银行名称
			// Clearing the channel name makes hasInputError stop at the channel prompt until a
			// channel for the new bank is chosen, and the limits read 无限制 until showChannelInfo
			// fills them.
			channelNameView.setText("");					// 置空通道名称
			
			singleLimitView.setText("无限制");					// 单笔
			dailyLimitView.setText("无限制");					// 每日
			monthlyLimitView.setText("无限制");					// 每月
			yearlyLimitView.setText("无限制");					// 每年
			
			remarkLayout.setVisibility(View.GONE);					// 备注
			// The contract row is shown only for 华夏银行, which is the bank the extra contractChecked
			// check applies to in hasInputError.
			if (selectedBank.getName().toString().trim().equals("华夏银行")) {		// 对于华夏银行，显示“协议”控件
				contractLayout.setVisibility(View.VISIBLE);
			}else {
				contractLayout.setVisibility(View.GONE);
			}
			
			String bankCode = selectedBank.getCode().toString().trim();
			
			// Queues the channel list for the new bank with what 164 and a null token; onSuccess
			// stores the reply in channels.
			super.showProgressDialog();
			channelRequest.setPath("bank/channel");
			channelRequest.enableEncryption();
			channelRequest.disableSigning();
			channelRequest.setAttachSession(false);
			channelRequest.cancel();
			
			channelRequest.setMessageWhat(164);
			channelRequest.addParam("bank", bankCode);
			channelRequest.addParam("os", "android");
			channelRequest.addParam("v", "1.2");
			channelRequest.addParam("token", null);
			
			TaskManager.getInstance().enqueue(channelRequest);
		}
		
		// The base class is called for every result, including the one handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public final void onSuccess(Message message) 
	{
		Bundle data = message.getData();
		// The what values are those each request set with setMessageWhat: 11 for requestCheckCode,
		// 164 for the channel list, 174 for requestBind. Each check is a separate if, and each
		// branch dismisses the progress dialog its request opened.
		if (message.what == 11) 
		{
			super.dismissProgressDialog();
			seqNo=data.getString("data");
			System.out.println("strSeq = "+ seqNo);
			
			// Bundle keys match what BoundBankCheckActivity.onCreate reads: fromActivity, Seq,
			// bankCode, bankName, channelCode, cardNo and channelName.
			Bundle bundle = new Bundle();
			bundle.putInt("fromActivity", fromActivityId);
			bundle.putString("Seq", seqNo);
			bundle.putString("bankCode", selectedBank.getCode());
			bundle.putString("bankName", selectedBank.getName());
			bundle.putString("channelCode", selectedChannel.getCode());
			bundle.putString("cardNo", cardNoInput.getText().toString().trim());
			bundle.putString("channelName",selectedChannel.getName().toString().trim());
			
			launchActivity(BoundBankCheckActivity.class, bundle, -1);
		}
		if (message.what == 164) {
			super.dismissProgressDialog();
			// The channel list for the chosen bank is kept in channels.
			channels = data.getParcelableArrayList("data");
		}
		// Handled the same as the what 11 reply: the returned string becomes the sequence number
		// for the check screen.
		if (message.what == 174) 
		{
			super.dismissProgressDialog();
			seqNo=data.getString("data");
			Bundle bundle = new Bundle();
			bundle.putInt("fromActivity", fromActivityId);
			bundle.putString("Seq", seqNo);
			bundle.putString("bankCode", selectedBank.getCode());
			bundle.putString("bankName", selectedBank.getName());
			bundle.putString("channelCode", selectedChannel.getCode());
			bundle.putString("cardNo", cardNoInput.getText().toString().trim());
			bundle.putString("channelName",selectedChannel.getName().toString().trim());
			
			launchActivity(BoundBankCheckActivity.class, bundle, -1);
		}
	}
}
