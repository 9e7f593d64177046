/*
 * Withdrawal form. onCreate needs an OutOfGoldBean in the extras and optionally a BranchBean. It
 * fills in the balances, holder name, masked card number and branch, and restores any amount and
 * password saved in the bean. The static helpers isInputInvalid and submitWithdrawal take the
 * activity and read its package-private fields. submitWithdrawal shows a progress dialog and
 * enqueues a session-bound "trade/withdrawal/submit" request tagged 180. When onSuccess gets that
 * code it dismisses the dialog and opens PayOKActivity if the reply status is 0.
 */
package cn.com.misano.android.activity;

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

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;

import app.callback.StatusCallback;
import app.handler.TaskHandler;
import app.task.TaskManager;
import app.util.StringHelper;
import model.BranchBean;
import model.OutOfGoldBean;

public class OutOfGoldActivity extends BaseActivity{
	
	private NavigationBarView navigationBar;
	private Button submitButton;
	
	private ImageView arrowIcon;
	private LinearLayout branchLayout;
	
	private TextView availableText;
	private TextView holderNameText;
	private TextView cardNumberText;
	/**
	 * Left package-private, like the inputs, request and beans below, so the static helpers in
	 * this class can reach them through the activity argument.
	 */
	TextView branchNameText;
	private TextView noticeText;
	
	EditText amountInput;
	EditText passwordInput;
	
	/**
	 * Compared with the trimmed bank code of outOfGoldBean. On a match, the branch row is locked
	 * to a fixed bank name and the branch sent is the bank code itself.
	 */
	private final String ICBC_CODE = "0002";
	
	private TaskHandler requestContext;
	StatusCallback withdrawRequest;
	OutOfGoldBean outOfGoldBean;
	BranchBean branchBean;
	
	/**
	 * Withdrawal rules shown under the form, with CRLF between lines.
	 */
	private String noticeContent = "出金须知:\r\n交易日16：00前提交的出金申请，资金预计于当日24：00前到账;\r\n交易日16：00后提交的出金申请，资金预计于下一个交易日24：00前到账;\r\n实际到账时间以各银行资金转入时间为准;\r\n交易日指国家法定工作日（工作日在周六周日及产品确权日当天除外）。";
	
	//returns true and shows a hint when the withdrawal input is not valid
	static boolean isInputInvalid(OutOfGoldActivity activity) {
		// Starts as true and becomes false only in the final else, so every branch that shows a
		// toast yields true.
		boolean invalid = true;
		String branchName = activity.branchNameText.getText().toString().trim();
		String amount = activity.amountInput.getText().toString().trim();
		String password = activity.passwordInput.getText().toString().trim();
		
		// Checks run in order and stop at the first failure, showing one toast: branch chosen,
		// amount given, password given, amount numeric, amount at least 0.01, password all digits.
		// For example, an amount accepted by isNumber that parses to 0.005 is rejected by the 0.01
		// check.
		if ("".equals(branchName) || branchName == null) {
			ToastHelper.makeText(activity, "请选择开户行").show();
		} else if ("".equals(amount) || amount == null) {
			ToastHelper.makeText(activity, "请输入出金金额").show();
		} else if ("".equals(password) || password == null) {
			ToastHelper.makeText(activity, "请输入交易密码").show();
		} else if (!StringHelper.isNumber(amount)) {
			ToastHelper.makeText(activity, "出金金额为数字").show();
		} else if (Double.parseDouble(amount) < 0.01) {
			ToastHelper.makeText(activity, "金额不能小于0.01").show();
		} else if (!StringHelper.isAllDigits(password)) {
			ToastHelper.makeText(activity, "交易密码为数字").show();
		} else {
			invalid = false;
		}
		return invalid;
	}
	
	//sends the withdrawal request
	static void submitWithdrawal(OutOfGoldActivity activity) {
		// Wraps super.showProgressDialog. The dialog is dismissed in onSuccess when the code-180
		// reply arrives.
		activity.showBaseMessageDialog();
		
		activity.withdrawRequest.setPath("trade/withdrawal/submit");
		activity.withdrawRequest.enableEncryption();
		activity.withdrawRequest.disableSigning();
		activity.withdrawRequest.setAttachSession(true);
		activity.withdrawRequest.cancel();
		activity.withdrawRequest.setMessageWhat(180);
		
		// Amount and password are sent as the trimmed text the user typed, with no unit
		// conversion.
		activity.withdrawRequest.addParam("amount", activity.amountInput.getText().toString().trim());
		activity.withdrawRequest.addParam("password", activity.passwordInput.getText().toString().trim());
		
		// Branch source by priority: a BranchBean picked from the extras wins. Otherwise, for the
		// ICBC_CODE bank, the bank code is sent as branchCode and the label text as branchName.
		// For any other bank, the branch stored in outOfGoldBean is sent.
		if (activity.branchBean != null) {
			activity.withdrawRequest.addParam("branchCode", activity.branchBean.getCode().toString().trim());
			activity.withdrawRequest.addParam("branchName", activity.branchBean.getName().toString().trim());
		} else if (activity.ICBC_CODE.equals(activity.outOfGoldBean.getBankCode().toString().trim())) {
			activity.withdrawRequest.addParam("branchCode", activity.outOfGoldBean.getBankCode().toString().trim());
			activity.withdrawRequest.addParam("branchName", activity.branchNameText.getText().toString().trim());
		} else {
			activity.withdrawRequest.addParam("branchCode", activity.outOfGoldBean.getBranchCode().toString().trim());
			activity.withdrawRequest.addParam("branchName", activity.outOfGoldBean.getBranchName().toString().trim());
		}
		
		activity.withdrawRequest.addParam("os", "android");
		activity.withdrawRequest.addParam("v", "1.2");
		// sessionManager is inherited from BaseActivity. The token matches the
		// setAttachSession(true) call above.
		activity.withdrawRequest.addParam("token", activity.sessionManager.getToken());
		
		TaskManager.getInstance().enqueue(activity.withdrawRequest);
	}
	
	@Override
	public final void onSuccess(Message message) {
		Bundle bundle = message.getData();
		
		// Only the withdrawal reply is handled. A non-zero status only closes the dialog and
		// leaves the form open.
		if(message.what == 180){
			super.dismissProgressDialog();
			if(bundle.getInt("status") == 0){
				openActivity(PayOKActivity.class);
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_out_of_gold);
		
		//network configuration
		requestContext = new TaskHandler(this);
		
		//request initialization
		withdrawRequest = new StatusCallback(requestContext, this);
		
		Bundle bundle = getIntent().getExtras();
		if (!(null == bundle)) {
			// branchBean may be absent. The rest of onCreate dereferences outOfGoldBean, so
			// callers have to put it under "OutOfGoldBean".
			branchBean = bundle.getParcelable("BranchBean");
			outOfGoldBean =  bundle.getParcelable("OutOfGoldBean");
			System.out.println("outOfGoldBean.getBankCode() = " + outOfGoldBean.getBankCode().toString().trim());
		}
		
		navigationBar = (NavigationBarView) findViewById(R.id.navigationBar_out_of_gold);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.icon_return);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("出金提现");
		
		amountInput = (EditText) findViewById(R.id.et_amount_input_out_of_gold);
		// Amount text is capped at 10 characters.
		amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		
		passwordInput = (EditText) findViewById(R.id.et_password_input_out_of_gold);
		passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Password uses a numeric keypad, is capped at 6 characters and is masked.
		passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6)});
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		availableText = (TextView) findViewById(R.id.tv_available_balance_out_of_gold);
		
		holderNameText = (TextView) findViewById(R.id.tv_withdrawable_balance_out_of_gold);
		
		cardNumberText = (TextView) findViewById(R.id.tv_card_number_out_of_gold);
		
		branchNameText = (TextView) findViewById(R.id.tv_branch_out_of_gold);
		
		noticeText = (TextView) findViewById(R.id.tv_notice_out_of_gold);	
		
		
		//set initial text
		noticeText.setText(noticeContent);
		
		// Both balances go through formatWithCommas and are shown in yuan on two lines.
		availableText.setText("当前账户可用金额："+
									StringHelper.formatWithCommas(	outOfGoldBean.getAvailableBalance()
																										.toString()
																										.trim())
									+"元\n"+
									"当前账户可取金额："+
									StringHelper.formatWithCommas(	outOfGoldBean.getWithdrawableBalance()
																										.toString()
																										.trim())
								  +"元");

		holderNameText.setText(outOfGoldBean.getHolderName().toString().trim());
		
		// Only the card suffix is shown, after three masked groups.
		cardNumberText.setText("**** **** **** "+ outOfGoldBean.getCardSuffix().toString().trim());
		
		//银行信息
		if(null != branchBean){
			// A branch chosen through BranchBean takes precedence over the branch saved in
			// outOfGoldBean.
			branchNameText.setText(branchBean.getName().toString().trim());
		}else{
			branchNameText.setText(outOfGoldBean.getBranchName().toString().trim());	
		}
		
		//设置上一个页面的输入结果
		if(outOfGoldBean != null){
			// Restores values entered on the earlier screen, but only when they are non-empty, so
			// empty strings leave the fields untouched.
			if(!"".equals(outOfGoldBean.getAmount()))
				amountInput.setText(outOfGoldBean.getAmount());
			
			if(!"".equals(outOfGoldBean.getPassword()))
				passwordInput.setText(outOfGoldBean.getPassword());
		}	
		
		arrowIcon = (ImageView) findViewById(R.id.iv_arrow_out_of_gold);
		// For the ICBC_CODE bank, the arrow is hidden and the branch label is overwritten with a
		// fixed bank name, replacing the text set above, and the row gets no click listener. Other
		// banks get the arrow, and the row shares clickListener with the submit button.
		branchLayout = (LinearLayout) findViewById(R.id.layout_bank_item_out_of_gold);
		//判断是否是中国工商银行 是隐藏所在银行开户布局
		if(ICBC_CODE.equals(outOfGoldBean.getBankCode().toString().trim())){
			arrowIcon.setVisibility(View.GONE);
			branchNameText.setText("中国工商银行");
		}else{
			arrowIcon.setVisibility(View.VISIBLE);
			branchLayout.setOnClickListener(clickListener);
		}
		
		submitButton = (Button) findViewById(R.id.bt_submit_out_of_gold);
		
		navigationBar.getLeftIcon().setOnClickListener(
				new OutOfGoldCloseClickListener(this));
		submitButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Created with the instance, before onCreate runs, so it can be attached there to both the
	 * branch row and the submit button.
	 */
	private View.OnClickListener clickListener = new OutOfGoldClickListener(this);
	
	private void showBaseMessageDialog() {
		super.showProgressDialog();
	}
}
