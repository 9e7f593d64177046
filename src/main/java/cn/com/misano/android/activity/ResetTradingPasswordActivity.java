/*
 * Sends a verification code for resetting the trading password and runs the resend countdown. The
 * phone field is filled from the session and locked. isPhoneInvalid and sendVerifyCode are static
 * helpers that take the activity explicitly. The request built in sendVerifyCode comes back
 * through onSuccess under message code 11, which starts a Timer ticking once a second.
 * cancelCountdown stops the Timer, and onDestroy always calls it.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.callback.CodeHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;

import java.util.Timer;
import java.util.TimerTask;

public class ResetTradingPasswordActivity extends BaseActivity {
	/**
	 * Timer and task live as a pair: both are created in onSuccess and both are cleared by
	 * cancelCountdown.
	 */
	private Timer countdownTimer;
	private TimerTask countdownTask;
	private NavigationBarView navigationBar;
	EditText phoneInput;
	EditText codeInput;
	Button confirmButton;
	Button sendCodeButton;
	private TaskHandler requestListener;
	CodeHandler request;
	String phoneNumber;
	/**
	 * Milliseconds left in the resend wait; reset to countdownMillis (60000, i.e. 60 one-second
	 * ticks) each time a code is sent.
	 */
	long remainingMillis;
	private long countdownMillis = 60000;
	String resendText = "秒后重发";
	String sendCodeText = "获取验证码";
	boolean counting = false;
	/**
	 * Button text onCreate uses when counting is already true.
	 */
	String pendingButtonText;
	Handler messageHandler = new ResetPwdCountdownHandler(this);
	private View.OnClickListener clickListener = new ResetPwdNextClickListener(this);

	/**
	 * Cancels the task, then the timer; Timer.cancel also drops anything still scheduled. Nulling
	 * both lets onSuccess start a fresh pair. With nothing running, only counting is reset, since
	 * each step checks for null.
	 */
	final void cancelCountdown() {
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}

		if (countdownTimer != null) {
			countdownTimer.cancel();
		}

		countdownTimer = null;
		counting = false;
	}

	// Shows a toast and returns true when the phone number is empty or not 11 digits long.
	static boolean isPhoneInvalid(ResetTradingPasswordActivity activity) {
		boolean invalid = true;
		if (!"".equals(activity.phoneInput.getText().toString().trim())
				&& activity.phoneInput.getText().toString().trim() != null) {
			// Length is measured after trim, so a 10-character entry gets the too-short toast and
			// surrounding spaces never count.
			if (activity.phoneInput.getText().toString().trim().length() != 11) {
				ToastHelper.makeText(activity, "手机号码位数不足").show();
			} else {
				invalid = false;
			}
		} else {
			ToastHelper.makeText(activity, "请输入手机号码").show();
		}
		return invalid;
	}

	/**
	 * Reuses the single request object: path, flags and params are set on it, cancel() is called,
	 * and message code 11 is set before queuing. onSuccess matches on that same 11. The account
	 * sent is the locked field filled from the session.
	 */
	static void sendVerifyCode(ResetTradingPasswordActivity activity) {
		activity.showProgress();
		activity.request.setPath("account/sendFundPassVerifyCode");
		activity.request.enableEncryption();
		activity.request.disableSigning();
		activity.request.setAttachSession(false);
		activity.request.cancel();
		activity.request.setMessageWhat(11);
		activity.request.addParam("account", activity.phoneInput.getText().toString().trim());
		activity.request.addParam("os", "android");
		activity.request.addParam("v", "1.2");
		activity.request.addParam("token", activity.sessionManager.getToken());
		TaskManager.getInstance().enqueue(activity.request);
	}

	/**
	 * Only message code 11 is handled; other codes are ignored, and the progress dialog from
	 * sendVerifyCode is dismissed only on this path.
	 */
	@Override
	public final void onSuccess(Message message) {
		Bundle resultData = message.getData();

		switch (message.what) {
		case 11:
			super.dismissProgressDialog();
			ResetTradingPasswordActivity.this.counting = true;
			remainingMillis = countdownMillis;
			countdownTimer = new Timer();
			countdownTask = new ResetPwdTimerTask(this);
			ResetTradingPasswordActivity.this.sendCodeButton.setEnabled(false);
			ResetTradingPasswordActivity.this.sendCodeButton.setBackgroundColor(Color.parseColor("#818283"));
			// First tick runs immediately (delay 0), then every 1000 ms on the Timer's own thread.
			countdownTimer.schedule(countdownTask, 0, 1000);
			// Records the number the code was actually sent to.
			ResetTradingPasswordActivity.this.phoneNumber = ResetTradingPasswordActivity.this.phoneInput.getText().toString().trim();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_trading_password);

		this.requestListener = new TaskHandler(this);
		this.request = new CodeHandler(this.requestListener, this);
		Intent intent = this.getIntent();
		if (intent != null) {
			passwordMode = intent.getIntExtra("changePwdType", 0);
		}

		this.navigationBar = (NavigationBarView) this.findViewById(R.id.reset_trading_password_navigation_bar);
		this.navigationBar.setLeftIconVisibility(View.VISIBLE);
		this.navigationBar.setLeftIconResource(R.drawable.systemback);
		this.navigationBar.setCenterLabelVisibility(View.VISIBLE);
		this.navigationBar.setCenterText("重置交易密码");

		this.phoneInput = (EditText) this.findViewById(R.id.reset_trading_password_phone_number);
		this.phoneInput.addTextChangedListener(new ResetPwdPhoneWatcher(this));

		this.codeInput = (EditText) this.findViewById(R.id.reset_trading_password_verify_code);
		// Verification code entry is capped at 5 characters.
		this.codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
		this.codeInput.addTextChangedListener(new ResetPwdCodeWatcher(this));

		this.confirmButton = (Button) this.findViewById(R.id.reset_trading_password_confirm_button);

		this.sendCodeButton = (Button) this.findViewById(R.id.reset_trading_password_get_code);
		this.phoneInput.setText(sessionManager.getMobile());
		// Filled from sessionManager.getMobile() and locked, so isPhoneInvalid always checks the
		// stored mobile.
		this.phoneInput.setEnabled(false);
		if (this.counting) {
			this.sendCodeButton.setEnabled(false);
			this.sendCodeButton.setText(this.pendingButtonText);
		} else {
			this.sendCodeButton.setEnabled(true);
			this.sendCodeButton.setText(this.sendCodeText);
		}

		this.navigationBar.getLeftIcon().setOnClickListener(new ResetPwdCloseListener(this));

		this.sendCodeButton.setOnClickListener(this.clickListener);

		this.confirmButton.setOnClickListener(this.clickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the Timer so its thread does not keep ticking after the activity is gone.
		this.cancelCountdown();
	}

	private void showProgress() {
		super.showProgressDialog();
	}
}
