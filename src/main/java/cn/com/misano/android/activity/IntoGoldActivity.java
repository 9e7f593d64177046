/*
 * Deposit screen: onCreate reads the bank name, the card tail and a list of BankChannel items from
 * the intent extras, picks a default channel and shows its four limits through showChannel.
 * hasInputError checks the amount, the trade password and the agreement flag, and shows one toast
 * for the first problem it finds. submitDeposit sends the amount, channel code and password on the
 * shared apiRequest, tagged with message code 182. onSuccess reacts only to that code and opens
 * PayOKActivity when the returned status is 0. A static instance field points at the most recently
 * created screen.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.ActionCallback;
import app.handler.TaskHandler;
import app.task.TaskManager;
import app.util.NumberUtil;
import app.util.StringHelper;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;
import model.BankChannel;
import model.BankChannelBean;

import java.util.ArrayList;

public class IntoGoldActivity extends BaseActivity {
	/**
	 * 实例
	 */
	public static IntoGoldActivity instance;
	/**
	 * 导航条
	 */
	private NavigationBarView navBar;
	/**
	 * 银行名称
	 */
	private TextView bankNameView;
	/**
	 * 银行卡号
	 */
	private TextView cardNumberView;
	/**
	 * 渠道名称
	 */
	private TextView channelNameView;
	/**
	 * 限额信息-单笔
	 */
	private TextView singleLimitView;
	/**
	 * 限额信息-单日 
	 */
	private TextView dayLimitView;
	/**
	 * 限额信息-单月 
	 */
	private TextView monthLimitView;
	/**
	 * 限额信息-单年
	 */
	private TextView yearLimitView;
	/**
	 * 提示信息
	 */
	private TextView tipView;
	/**
	 * 金额输入框
	 */
	EditText amountInput;
	/**
	 * 密码输入框
	 */
	EditText passwordInput;
	/**
	 * 同意协议勾选框
	 */
	ImageView agreeCheckBox;
	/**
	 * 协议
	 */
	private TextView agreementView;
	/**
	 * 提交按钮
	 */
	private Button submitButton;
	/**
	 * 银行代码
	 */
	private String bankCode;
	/**
	 * 银行名称
	 */
	String bankName;
	/**
	 * 银行卡号
	 */
	private String bankCard;
	/**
	 * 渠道列表
	 */
	ArrayList bankChannels;
	/**
	 * 当前渠道
	 */
	BankChannel selectedChannel;
	/**
	 * 勾选：同意入金协议
	 */
	boolean agreed = true;
	/**
	 * 根布局
	 */
	private LinearLayout rootLayout;
	/**
	 * 异步客户端
	 */
	private TaskHandler transport;
	/**
	 * 请求接口
	 */
	ActionCallback apiRequest;
	/**
	 * 入金参数
	 */
	private BankChannelBean intoGoldBean;
	/**
	 * 入金须知
	 */
	private String depositNotice = "入金须知：\r\n当日所入金的资金不能当日出金，可用于购买产品。";

	/**
	 * One listener object, built with this activity, serves the submit button, channel label,
	 * checkbox and agreement text wired in onCreate.
	 */
	private View.OnClickListener clickListener = new IntoGoldClickListener(this);

	/**
	 * 校验输入项，有误时提示并返回true
	 */
	boolean hasInputError() {
		// Starts as true and is cleared only when every check passes, so each early branch leaves
		// it reporting an error.
		boolean hasError = true;
		if (!"".equals(amountInput.getText().toString().trim()) && amountInput.getText().toString().trim() != null) {
			if (!"".equals(passwordInput.getText().toString().trim()) && passwordInput.getText().toString().trim() != null) {
				// Checks run in order and stop at the first failure: an amount parsing to 0.005
				// passes the number check but fails the 0.01 minimum, and the password and
				// agreement checks are then not reached.
				if (!StringHelper.isNumber(amountInput.getText().toString().trim())) {
					ToastHelper.makeText(this, "出金金额为数字").show();
				} else if (Double.parseDouble(amountInput.getText().toString().trim()) < 0.01) {
					ToastHelper.makeText(this, "金额不能小于0.01").show();
				} else if (!StringHelper.isAllDigits(passwordInput.getText().toString().trim())) {
					ToastHelper.makeText(this, "交易密码为数字").show();
				} else if (!agreed) {
					ToastHelper.makeText(this, "请勾选同意签约").show();
				} else {
					hasError = false;
				}
			} else {
				ToastHelper.makeText(this, "请输入交易密码").show();
			}
		} else {
			ToastHelper.makeText(this, "请输入入金金额").show();
		}
		return hasError;
	}

	/**
	 * 提交入金请求
	 */
	void submitDeposit() {
		// The dialog opened here is closed in onSuccess when the code 182 reply arrives.
		super.showProgressDialog();
		apiRequest.setPath("trade/deposit/submit");
		apiRequest.enableEncryption();
		apiRequest.disableSigning();
		apiRequest.setAttachSession(true);
		apiRequest.cancel();
		// 182 must match the check in onSuccess, which is how the reply to this request is
		// recognised.
		apiRequest.setMessageWhat(182);
		apiRequest.addParam("amount", amountInput.getText().toString().trim());
		// selectedChannel is set by showChannel; with an empty channel list onCreate never calls
		// it, so it is still null at this point.
		apiRequest.addParam("payChannelNo", selectedChannel.getCode().toString().trim());
		apiRequest.addParam("password", passwordInput.getText().toString().trim());
		apiRequest.addParam("os", "android");
		apiRequest.addParam("v", "1.2");
		apiRequest.addParam("token", sessionManager.getToken());

		TaskManager.getInstance().enqueue(apiRequest);
	}

	@Override
	public final void onSuccess(Message msg) {
		Bundle bundle = msg.getData();

		if (msg.what == 182) {
			super.dismissProgressDialog();
			int status = bundle.getInt("status");
			// A non-zero status ends here, with the dialog closed and nothing else shown.
			if (status == 0) {
				// The reply bundle itself is forwarded to PayOKActivity, with fromActivity 1010
				// added.
				bundle.putInt("fromActivity", 1010);
				launchActivity(PayOKActivity.class, bundle, -1);
			}
		}
	}

	/**
	 * 展示渠道信息
	 * 
	 * @param channel
	 */
	public final void showChannel(BankChannel channel) {
		// The channel is stored first because submitDeposit later sends its code as payChannelNo.
		selectedChannel = channel;
		channelNameView.setText(selectedChannel.getName().toString().trim());
		// Each of the four limits shows 无限制 when its value is empty or "0"; the single limit comes
		// from getHMaxAmount, the day limit from getMaxNum, the month limit from getMaxAmount and
		// the year limit from getMMaxAmount.
		if ("".equals(selectedChannel.getHMaxAmount().toString().trim()) || selectedChannel.getHMaxAmount().toString().trim() == null || "0".equals(selectedChannel.getHMaxAmount().toString().trim()) || "0" == selectedChannel.getHMaxAmount().toString().trim()) {
			singleLimitView.setText("无限制");
		} else {
			// The value is divided by 100 and formatted with no decimals before commas are
			// inserted, e.g. 5000000 becomes 50000 before formatting.
			double cents = Double.parseDouble(selectedChannel.getHMaxAmount().toString().trim());
			double hundred = Double.parseDouble("100");
			double yuan = NumberUtil.divide(Double.valueOf(cents),Double.valueOf(hundred));
			String limitText = String.valueOf((NumberUtil.format(Double.valueOf(yuan),0)));
			limitText = StringHelper.formatWithCommas(limitText.toString());
			singleLimitView.setText(limitText);
		}
		if ("".equals(selectedChannel.getMaxNum().toString().trim()) || selectedChannel.getMaxNum().toString().trim() == null || "0".equals(selectedChannel.getMaxNum().toString().trim()) || "0" == selectedChannel.getMaxNum().toString().trim()) {
			dayLimitView.setText("无限制");
		} else {
			// The day value is shown without the division by 100 that the single and month limits
			// get.
			String limitText = selectedChannel.getMaxNum().toString().trim();
			limitText = StringHelper.formatWithCommas(limitText.toString());
			dayLimitView.setText(limitText);
		}
		if ("".equals(selectedChannel.getMaxAmount().toString().trim()) || selectedChannel.getMaxAmount().toString().trim() == null || "0".equals(selectedChannel.getMaxAmount().toString().trim()) || "0" == selectedChannel.getMaxAmount().toString().trim()) {
			monthLimitView.setText("无限制");
		} else {
			double cents = Double.parseDouble(selectedChannel.getMaxAmount().toString().trim());
			double hundred = Double.parseDouble("100");
			double yuan = NumberUtil.divide(Double.valueOf(cents),Double.valueOf(hundred));
			String limitText = String.valueOf(NumberUtil.format(Double.valueOf(yuan),0));
			limitText = StringHelper.formatWithCommas(limitText.toString());
			monthLimitView.setText(limitText);
		}
		if ("".equals(selectedChannel.getMMaxAmount().toString().trim()) || selectedChannel.getMMaxAmount().toString().trim() == null 
				|| "0".equals(selectedChannel.getMMaxAmount().toString().trim()) || "0" == selectedChannel.getMMaxAmount().toString().trim()) {
			yearLimitView.setText("无限制");
		} else {
			// The year limit uses centsToYuan instead of divide and format.
			String limitText = StringHelper.centsToYuan(selectedChannel.getMMaxAmount().toString().trim());
			limitText = StringHelper.formatWithCommas(limitText.toString());
			yearLimitView.setText(limitText);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.into_gold);

		/*
		 * 请求接口封装
		 */
		transport = new TaskHandler(this);
		// transport and apiRequest are created before any listener is attached, so the request
		// object exists before the submit button can be used.
		apiRequest = new ActionCallback(transport, this);

		// Static reference to the newest screen, reassigned on every onCreate.
		instance = this;

		navBar = (NavigationBarView) super
				.findViewById(R.id.view_nav_bar_into_gold);
		navBar.setLeftIconVisibility(View.VISIBLE);
		navBar.setLeftIconResource(R.drawable.back);
		navBar.setCenterLabelVisibility(View.VISIBLE);
		navBar.setCenterText("入金充值");

		bankNameView = (TextView) super
				.findViewById(R.id.into_gold_text_view_bank_name);
		cardNumberView = (TextView) super
				.findViewById(R.id.into_gold_text_view_card_number);
		channelNameView = (TextView) super
				.findViewById(R.id.into_gold_text_view_channel);
		singleLimitView = (TextView) super
				.findViewById(R.id.into_gold_text_view_single_limit);
		dayLimitView = (TextView) super.
				findViewById(R.id.into_gold_text_view_day_limit);
		monthLimitView = (TextView) super
				.findViewById(R.id.into_gold_text_view_month_limit);
		yearLimitView = (TextView) super
				.findViewById(R.id.into_gold_text_view_year_limit);
		tipView = (TextView) super.findViewById(R.id.into_gold_text_view_tip);
		tipView.setText(depositNotice);
		amountInput = (EditText) super
				.findViewById(R.id.into_gold_edit_text_into_amount);
		InputFilter[] amountFilters = new InputFilter[] { new InputFilter.LengthFilter(
				10) };
		/**
		 * 限制输入框的显示的字符为10位
		 */
		amountInput.setFilters(amountFilters);
		passwordInput = (EditText) super
				.findViewById(R.id.into_gold_edit_text_password);
		// The password field gets a number keyboard, takes at most 6 characters and is masked as
		// it is typed.
		passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		InputFilter[] passwordFilters = new InputFilter[] { new InputFilter.LengthFilter(
				6) };
		/**
		 * 限制输入框的显示的字符为6位
		 */
		passwordInput.setFilters(passwordFilters);
		passwordInput.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		agreeCheckBox = (ImageView) super
				.findViewById(R.id.into_gold_image_view_check_box);
		agreementView = (TextView) super
				.findViewById(R.id.into_gold_text_view_agreement);
		submitButton = (Button) super.findViewById(R.id.into_gold_button_submit);

		BitmapDrawable backgroundDrawable = new BitmapDrawable(
		decodeRawBitmap(IntoGoldActivity.this, R.drawable.background_success));
		rootLayout = (LinearLayout) super.findViewById(R.id.view_into_gold);
		rootLayout.setBackgroundDrawable(backgroundDrawable);

		navBar.getLeftIcon().setOnClickListener(
				new IntoGoldCloseClickListener(this));

		submitButton.setOnClickListener(clickListener);
		channelNameView.setOnClickListener(clickListener);
		agreeCheckBox.setOnClickListener(clickListener);
		agreementView.setOnClickListener(clickListener);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			intoGoldBean = (BankChannelBean) extras.getParcelable("IntoGoldBean"); // 解析参数
			bankCode = extras.getString("bankCode");
			bankName = extras.getString("bankName");
			bankCard = extras.getString("bankCard");
			bankNameView.setText(bankName);
			// Only the card tail from the extras is shown, after three masked groups.
			cardNumberView.setText("**** **** **** " + bankCard);
			bankChannels = extras.getParcelableArrayList("QueryBankChannelBeans");
			// With an empty list no channel is shown and showChannel is not called.
			if(bankChannels.size()>0){
				BankChannel defaultChannel = null;
				// The loop keeps the last channel it looked at: flags "0","1","0" stop on the
				// second channel, while all-"0" flags leave the third, the final item, as the
				// default.
				for (int i = 0; i < bankChannels.size(); i++) {
					defaultChannel=(BankChannel) bankChannels.get(i);
					if (defaultChannel.getLastFlag().toString().trim().equals("1")) {
						break;
					}
				}
				showChannel(defaultChannel);
			}
		}
	}
}
