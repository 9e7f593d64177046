/*
 * Registration screen that sends a verification code to the entered mobile number, runs a
 * 60-second resend countdown, and submits the registration form. Both requests reuse handler
 * objects built in onCreate on one TaskHandler and answer through onSuccess: code 11 for the code
 * send and 15 for registration. A successful send starts a java.util.Timer that runs
 * RegisterCountdownTask every second from remainingMillis. cancelCountdown, also run by onDestroy,
 * stops it. A registration answer either saves the whole session or saves just the token and opens
 * the password screen.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.CodeHandler;
import app.callback.UserInfoHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;
import model.LoginResult;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity
{
	private NavigationBarView navigationBar;
	private Button loginButton;
	Button agreeButton, sendCodeButton;
	EditText mobileInput, verifyCodeInput;
	EditText nameInput,idCardInput;
	EditText passwordInput, confirmPasswordInput;
	private TextView protocolView;
	private LinearLayout backgroundLayout;

	/**
	 * Assigned in onCreate to the most recently created instance.
	 */
	public static RegisterActivity instance = null;
	private LoginResult registerBean;
	private TaskHandler httpClient;
	CodeHandler sendCodeRequest;
	UserInfoHandler registerRequest;
	boolean agreementAccepted=true;
	/**
	 * The mobile number text, untrimmed, as it was when a code was last sent successfully.
	 */
	String verifyMobile = "";
	private Timer countdownTimer;
	private TimerTask countdownTask;
	/**
	 * 60 × 1000 = 60000 ms, the starting value copied into remainingMillis each time a code is
	 * sent.
	 */
	private long countdownInterval=60*1000;
	long remainingMillis;
	String resendCountdownText="秒后重发";
	String sendCodeLabel="获取验证码";

	Handler handler=new RegisterCountdownHandler(this);

	private android.view.View.OnClickListener clickListener=new RegisterClickListener(RegisterActivity.this);

	/**
	 * Package-private so other classes in this package can trigger it. It reads and trims the
	 * mobile field and sends no session or token.
	 */
	final void requestVerifyCode()
	{
		super.showProgressDialog();
		sendCodeRequest.setPath("account/sendRegVerifyCode");
		sendCodeRequest.enableEncryption();
		sendCodeRequest.disableSigning();
		sendCodeRequest.setAttachSession(false);
		sendCodeRequest.cancel();
		sendCodeRequest.setMessageWhat(11);
		sendCodeRequest.addParam("mobile", mobileInput.getText().toString().trim());
		sendCodeRequest.addParam("os", "android");
		sendCodeRequest.addParam("v", "1.2");
		sendCodeRequest.addParam("token", null);
		TaskManager.getInstance().enqueue(sendCodeRequest);
	}

	/**
	 * Works when no countdown was ever started and can be called repeatedly. Afterwards both
	 * fields are null, so the next code send builds a fresh Timer and task.
	 */
	final void cancelCountdown()
	{
		if(countdownTask!=null)
		{
			countdownTask.cancel();
			countdownTask = null;
		}
		if(countdownTimer != null)
		{
			countdownTimer.cancel();
		}
		countdownTimer = null;
	}

	/**
	 * Sends every form field trimmed; the confirm-password field is not sent.
	 */
	final void requestRegister()
	{
		super.showProgressDialog();
		registerRequest.setPath("account/reg");
		registerRequest.enableEncryption();
		registerRequest.disableSigning();
		registerRequest.setAttachSession(false);
		registerRequest.cancel();
		registerRequest.setMessageWhat(15);
		registerRequest.addParam("mobile", mobileInput.getText().toString().trim());
		registerRequest.addParam("name", nameInput.getText().toString().trim());
		registerRequest.addParam("idcard", idCardInput.getText().toString().trim());
		registerRequest.addParam("pass", passwordInput.getText().toString().trim());
		registerRequest.addParam("code", verifyCodeInput.getText().toString().trim());
		registerRequest.addParam("os", "android");
		registerRequest.addParam("v", "1.2");
		registerRequest.addParam("token", null);
		TaskManager.getInstance().enqueue(registerRequest);
	}

	@Override
	public final void onSuccess(Message message)
	{
		Bundle data=message.getData();

		if(message.what==11)
		{
			dismissProgressDialog();
			verifyMobile = mobileInput.getText().toString();

			// The countdown restarts from 60000 ms each time a code is sent.
			remainingMillis=countdownInterval;
			countdownTimer = new Timer();
			countdownTask = new RegisterCountdownTask(RegisterActivity.this);
			sendCodeButton.setBackgroundColor(Color.GRAY);
			sendCodeButton.setEnabled(false);
			// Runs the task at once and then every 1000 ms on the Timer's own background thread,
			// not the main thread. The send button stays grey and disabled until other code
			// re-enables it.
			countdownTimer.schedule(countdownTask, 0, 1000);
		}
		else if(message.what==15)
		{
			dismissProgressDialog();

			registerBean=data.getParcelable("data");
			
			// A non-null isSetPassword other than "0" saves the full session. A null or "0" value
			// saves only the token and opens ResetTradingPasswordInputActivity with changePwdType
			// 5.
			if(registerBean.getIsSetPassword()!=null&&!"0".equals(registerBean.getIsSetPassword()))
			{
				submitRegistration();
			}
			else
			{
				// Only the token, as the seventh argument, and "1" are stored; the other session
				// fields are passed as null.
				sessionManager.saveSession(null, null, null, null, null, null, registerBean.getToken(),"1",null);
				Intent changePwdIntent= new Intent();
				changePwdIntent.setClass(RegisterActivity.this, ResetTradingPasswordInputActivity.class);
				changePwdIntent.putExtra("changePwdType",5);
				startActivity(changePwdIntent);
			}
		}
	}

	public final void submitRegistration()
	{
		sessionManager.saveSession(registerBean.getAccount(), registerBean.getMobile(), registerBean.getName(), registerBean.getRiskLevel(), registerBean.getBankCard(), registerBean.getIsSetPassword(), registerBean.getToken(), "1", registerBean.getIdCard());
	}

	public final void closeActivity()
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		instance = this;

		httpClient = new TaskHandler(this);
		sendCodeRequest = new CodeHandler(httpClient,RegisterActivity.this);
		registerRequest = new UserInfoHandler(httpClient,RegisterActivity.this);

		navigationBar = (NavigationBarView)findViewById(R.id.navigation_bar_register);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.navbar_left_icon);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("注册");
		navigationBar.setRightLabelVisibility(View.VISIBLE);
		navigationBar.setRightText("登录");
		protocolView = (TextView) findViewById(R.id.register_protocol);

		navigationBar.getLeftIcon().setOnClickListener(new RegisterCloseListener(RegisterActivity.this));
		navigationBar.getRightLabel().setOnClickListener(new RegisterCancelListener(RegisterActivity.this));

		agreeButton = (Button) findViewById(R.id.register_agree);
		loginButton = (Button) findViewById(R.id.register_login);
		sendCodeButton = (Button) findViewById(R.id.register_verify_code_send);
		mobileInput = (EditText) findViewById(R.id.register_mobile);
		// Input is capped at 11 characters for mobile, 18 for the ID card and 16 for both password
		// fields.
		mobileInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		verifyCodeInput = (EditText) findViewById(R.id.register_verify_code);
		nameInput = (EditText) findViewById(R.id.register_name);
		idCardInput = (EditText) findViewById(R.id.register_idcard);
		idCardInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
		passwordInput = (EditText) findViewById(R.id.register_password);
		passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		confirmPasswordInput = (EditText) findViewById(R.id.register_password_confirm);
		confirmPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		
		BitmapDrawable bitmapDrawable = new BitmapDrawable(decodeRawBitmap(this, R.drawable.activity_login_bg));
		backgroundLayout = (LinearLayout) findViewById(R.id.register_background_layout);
		backgroundLayout.setBackgroundDrawable(bitmapDrawable);

		agreeButton.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);
		sendCodeButton.setOnClickListener(clickListener);
		protocolView.setOnClickListener(clickListener);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Stops the Timer so its task does not keep running after the screen is destroyed.
		cancelCountdown();
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			@SuppressWarnings("unused")
			float downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float moveY = event.getY();
			// Compares the absolute y position, not the distance moved. A move event at y = 150
			// pixels hides the keyboard; one at y = 80 does not.
			if (moveY - 0 > 100)
			{
				hideKeyboard();
			}
			break;
		}
		// Every event is passed on to the base class, whatever happened above.
		return super.onTouchEvent(event);
	}
}
