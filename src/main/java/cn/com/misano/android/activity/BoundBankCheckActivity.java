/*
 * Second step of binding a card. It reads the bank, channel, card number and sequence number
 * passed from BoundBankCardActivity, shows the user's mobile, and runs a countdown while the
 * resend button is disabled and grey. requestCheckCode (what 11) gets a reply that replaces seqNo
 * and restarts the countdown, while requestBind (174) and requestCheck (175) get replies from
 * which onSuccess decides whether binding succeeded. On success it either closes both bind screens
 * when fromActivity was 1 or returns to HomeActivity. startCountdown has to run before each
 * schedule call, because it builds the Timer and TimerTask that schedule uses.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;

import app.handler.TaskHandler;
import app.callback.CheckCodeHandler;
import app.callback.SequenceHandler;
import app.callback.BankCheckHandler;
import app.task.TaskManager;

import java.util.Timer;
import java.util.TimerTask;

public class BoundBankCheckActivity extends BaseActivity
{
	// ====================
	// constants
	// ====================
	// 工商银行
	private final String ICBC_CODE = "0002";
	/**
	 * Copied into remainingTime on each startCountdown; the task is then scheduled to run every
	 * 1000 ms.
	 */
	private long countdownMillis = 60000;	// 1分钟倒数时间
	String resendLabel = "秒后重发";
	String getCodeLabel = "获取验证码";
	// ====================
	// variables
	// ====================
	// handler
	private TaskHandler requestHelper;
	SequenceHandler bindRequest;
	BankCheckHandler checkRequest;
	CheckCodeHandler checkCodeRequest;
	
	// views
	private NavigationBarView navBar;
	private TextView phoneView;
	private TextView noticeView;			// 注提示
	EditText checkCodeInput;
	Button resendButton;
	private Button submitButton;
	
	private Timer countdownTimer;
	private TimerTask countdownTask;
	long remainingTime;
	
	/**
	 * Filled from the intent extras in onCreate and sent unchanged in each request; only seqNo is
	 * replaced later, by the check-code and bind replies.
	 */
	String bankCode, bankName, channelCode, cardNo, seqNo;
	private String channelName;
	
	// data
	private int fromActivityId = 0;			// 标记来自哪个页面 1：关闭绑卡页面；其他：跳到首页
	
	// ====================
	// handler
	// ====================
	Handler countdownHandler = new BankCheckCountdownHandler(this);
	//=======================
	// listeners
	//=======================
	private View.OnClickListener clickListener = new BoundBankCheckClickListener(this);
	// ====================
	// life cycle
	// ====================
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bound_bankcard_check);
		
		// 初始化handler
		requestHelper = new TaskHandler(this);
		bindRequest = new SequenceHandler(requestHelper, this);
		checkRequest = new BankCheckHandler(requestHelper, this);
		checkCodeRequest = new CheckCodeHandler(requestHelper, this);
		
		navBar = (NavigationBarView) findViewById(R.id.header_navigation_bar);
		navBar.setLeftIconVisibility(View.VISIBLE);
		navBar.setLeftIconResource(R.drawable.nav_icon_close);
		navBar.setCenterLabelVisibility(View.VISIBLE);
		navBar.setCenterText("绑卡验证");
		
		phoneView = (TextView) findViewById(R.id.mobile);
		phoneView.setText(sessionManager.getMobile());
		
		noticeView = (TextView) findViewById(R.id.text_notice2);
		// channelName is still null at this point, so this text reads null until the extras are
		// read below; with no extras it stays that way.
		noticeView.setText("注：绑卡类型 为【"+channelName+"】，需要验证才能绑定。");
		noticeView.setTextColor(Color.RED);
		
		checkCodeInput = (EditText) findViewById(R.id.check_code);
		resendButton = (Button) findViewById(R.id.resend_btn);
		submitButton = (Button) findViewById(R.id.bind_submit_button);
		
		navBar.getLeftIcon().setOnClickListener(new BoundBankCheckCloseListener(this));
		submitButton.setOnClickListener(clickListener);
		resendButton.setOnClickListener(clickListener);
		
		// 获取绑卡页面传来的相关数据
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			fromActivityId = bundle.getInt("fromActivity");
			seqNo=bundle.getString("Seq");
			bankCode = bundle.getString("bankCode");
			bankName=bundle.getString("bankName");
			channelCode=bundle.getString("channelCode");
			cardNo=bundle.getString("cardNo");
			channelName=bundle.getString("channelName");
			noticeView.setText("注：绑卡类型 为【"+channelName+"】，需要验证才能绑定。");
		}
		
		// startCountdown must come first because it creates the countdownTimer and countdownTask
		// that schedule uses; a delay of 0 runs the task at once and then every second.
		startCountdown();
		// count down start
		resendButton.setEnabled(false);
		resendButton.setBackgroundColor(Color.GRAY);
		countdownTimer.schedule(countdownTask, 0, 1000);
	}
	
	// =====================
	// 功能区
	// =====================
	private void startCountdown() {
		// A new Timer and TimerTask are made on every start, after the running ones are stopped. A
		// java.util.TimerTask can be scheduled only once, and a cancelled Timer accepts no new tasks.
		stopCountdown();
		remainingTime = countdownMillis;
		countdownTimer = new Timer();
		countdownTask = new BankCheckCountdownTask(this);
	}
	/**
	 * 停止倒数
	 */
	final void stopCountdown() {
		// Each field is checked for null, so this works before any countdown has started, as on
		// the first startCountdown, and both end up null so the next start builds fresh ones.
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		
		countdownTimer = null;
	}
	
	/**
	 * 请求银行验证码
	 */
	static void requestCheckCode(BoundBankCheckActivity activity) {
		// Same check-code request as in BoundBankCardActivity, but filled from the values passed
		// in the extras instead of from views; its what 11 reply updates seqNo and restarts the
		// countdown.
		activity.showProgressDialog();
		activity.checkCodeRequest.setPath("bank/icbc_code");
		activity.checkCodeRequest.enableEncryption();
		activity.checkCodeRequest.disableSigning();
		activity.checkCodeRequest.setAttachSession(false);
		activity.checkCodeRequest.cancel();
		activity.checkCodeRequest.setMessageWhat(11);
		activity.checkCodeRequest.addParam("channelNo", activity.channelCode);
		activity.checkCodeRequest.addParam("bankCode", activity.bankCode);
		activity.checkCodeRequest.addParam("bankCard", activity.cardNo);
		activity.checkCodeRequest.addParam("validateType", "1");
		activity.checkCodeRequest.addParam("os", "android");
		activity.checkCodeRequest.addParam("v", "1.2");
		activity.checkCodeRequest.addParam("token", activity.sessionManager.getToken());
		TaskManager.getInstance().enqueue(activity.checkCodeRequest);
	}
	
	/**
	 * 请求绑卡，工商银行需附带验证码
	 */
	static void requestBind(BoundBankCheckActivity activity) {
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
		activity.bindRequest.addParam("bankCode", activity.bankCode);
		activity.bindRequest.addParam("bankName", activity.bankName);
		activity.bindRequest.addParam("channelCode", activity.channelCode);
		activity.bindRequest.addParam("cardNo", activity.cardNo);
		// Only for the bank whose code equals ICBC_CODE are the typed code and the current seqNo
		// added; other banks bind without them.
		if (activity.ICBC_CODE.equals(activity.bankCode)) {
			activity.bindRequest.addParam("bankCheckCode", activity.checkCodeInput.getText().toString());
			activity.bindRequest.addParam("checkCodeNo", activity.seqNo);
		}
		activity.bindRequest.addParam("os", "android");
		activity.bindRequest.addParam("v", "1.2");
		activity.bindRequest.addParam("token", activity.sessionManager.getToken());
		TaskManager.getInstance().enqueue(activity.bindRequest);
	}
	
	/**
	 * 校验短信验证码
	 */
	static void requestCheck(BoundBankCheckActivity activity) {
		// Sends the trimmed typed code with seqNo; onSuccess reads the reply's status under what
		// 175 and treats 0 as success.
		activity.showProgressDialog();
		activity.checkRequest.setPath("bank/check");
		activity.checkRequest.enableEncryption();
		activity.checkRequest.disableSigning();
		activity.checkRequest.setAttachSession(true);
		activity.checkRequest.cancel();
		activity.checkRequest.setMessageWhat(175);
		activity.checkRequest.addParam("code", activity.checkCodeInput.getText().toString().trim());
		activity.checkRequest.addParam("seq", activity.seqNo);
		activity.checkRequest.addParam("name", activity.sessionManager.getUserName());
		activity.checkRequest.addParam("bankCode", activity.bankCode);
		activity.checkRequest.addParam("cardNo", activity.cardNo);
		activity.checkRequest.addParam("os", "android");
		activity.checkRequest.addParam("v", "1.2");
		activity.checkRequest.addParam("token", activity.sessionManager.getToken());
		TaskManager.getInstance().enqueue(activity.checkRequest);
	}
	//=========================================
	// over method
	//=========================================
	@Override
	public final void onSuccess(Message message) 
	{
		Bundle data = message.getData();
		if(message.what==11)
		{
			super.dismissProgressDialog();
			seqNo=data.getString("data");
			startCountdown();
			// count down start
			resendButton.setEnabled(false);
			resendButton.setBackgroundColor(Color.GRAY);
			countdownTimer.schedule(countdownTask, 0, 1000);
		}
		//短信验证码输入，绑卡
		if(message.what==174)
		{
			super.dismissProgressDialog();
			seqNo=data.getString("data");
			
			// A returned "0000" is treated as success; any other value stays in seqNo and the
			// countdown restarts.
			if("0000".equals(seqNo))
			{
				if (fromActivityId == 1) {
					// Closes the card screen through its static current field and finishes this
					// one, so the user leaves both bind screens.
					BoundBankCardActivity.current.close();
					this.finish();
				} 
				else{
					ToastHelper.makeText(this, "银行卡绑定成功！").show();
					
					Intent intent = new Intent();
					intent.setClass(this, HomeActivity.class);
					// CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity in the task to the
					// front and finishes the activities above it, instead of creating another
					// instance.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
				return;
			}
			else
			{
				startCountdown();
				// count down start
				resendButton.setEnabled(false);
				resendButton.setBackgroundColor(Color.GRAY);
				countdownTimer.schedule(countdownTask, 0, 1000);
			}
		}
		//判断短信验证码
		if(message.what == 175)
		{
			super.dismissProgressDialog();
			// A status other than 0 leaves the countdown as it is and only asks the user to get a
			// new code.
			int status = data.getInt("status");
			if(status == 0)
			{
				if (fromActivityId == 1) {
					BoundBankCardActivity.current.close();
					this.finish();
				} 
				else{
					ToastHelper.makeText(this, "银行卡绑定成功！").show();
					
					Intent intent = new Intent();
					intent.setClass(this, HomeActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			}
			else
			{
				ToastHelper.makeText(this, "验证码错误，请重新获取验证码").show();
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its Timer thread does not keep running after the activity is
		// gone.
		stopCountdown();
	}
}
