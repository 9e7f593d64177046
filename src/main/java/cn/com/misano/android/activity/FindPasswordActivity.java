/*
 * Lets a user recover a password by entering a phone number or an e-mail address, asking the
 * server to send a verification code, and then locking that channel's code button for a countdown.
 * showPhoneMode and showEmailMode switch the one shared input field and code field between the two
 * channels, storing the code typed for one channel and restoring the other's. A send goes through
 * isInputInvalid and requestVerifyCode. A successful reply (what 11) reaches onSuccess, which
 * starts a one-second Timer for whichever channel is current. stopPhoneTimer and stopEmailTimer
 * tear those timers down, and onDestroy calls both.
 */
package cn.com.misano.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.CodeHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class FindPasswordActivity extends BaseActivity {
	private NavigationBarView navigationBar;
	private LinearLayout topContainer;
	private LinearLayout bottomContainer;
	private View phoneInputPanel;
	private View emailInputPanel;
	private TextView inputLabel;
	EditText inputField;
	EditText codeField;
	Button submitButton;
	Button phoneCodeButton;
	Button emailCodeButton;
	/**
	 * One CodeHandler is reused for every send; requestVerifyCode calls cancel on it and then
	 * fills it again with parameters.
	 */
	CodeHandler verifyRequest;
	/**
	 * Each channel has its own Timer and task, so a countdown on one channel keeps running while
	 * the other channel is shown.
	 */
	private Timer phoneTimer;
	private Timer emailTimer;
	private TimerTask phoneTimerTask;
	private TimerTask emailTimerTask;
	/**
	 * Set to countdownMillis in onSuccess when that channel's countdown starts.
	 */
	long phoneCountdown;
	long emailCountdown;
	/**
	 * currentType is compared with these two values to choose the active channel, and it starts in
	 * phone mode.
	 */
	int phoneType = 0;
	int emailType = 1;
	int currentType = phoneType;
	String phoneButtonLabel;
	String emailButtonLabel;
	/**
	 * Written back into inputField by showPhoneMode and showEmailMode, so each channel shows its
	 * own account text after a switch.
	 */
	String savedPhone = "";
	String savedEmail = "";
	/**
	 * Holds the code typed in phone mode; showEmailMode captures it and showPhoneMode restores it.
	 * savedEmailCode works the same way in the other direction.
	 */
	private String savedPhoneCode = "";
	String phoneAccount;
	String emailAccount;

	private String savedEmailCode = "";
	/**
	 * With the 1000 ms period used in onSuccess, 60000 ms spans 60 ticks.
	 */
	private long countdownMillis = 60000;
	String resendSuffix = "秒后重发";
	String getCodeLabel = "获取验证码";
	private TaskHandler httpHelper;
	/**
	 * showPhoneMode and showEmailMode read these flags to decide whether a channel's code button
	 * stays disabled after a switch.
	 */
	boolean phoneTimerRunning = false;
	boolean emailTimerRunning = false;
	Handler phoneHandler = new PhoneCountdownHandler(this);
	Handler emailHandler = new EmailCountdownHandler(this);

	private View.OnClickListener clickListener = new FindPasswordClickListener(
			this);

	/**
	 * The task is cancelled before the timer. The null checks let this run when no countdown ever
	 * started, which is how onDestroy calls it. Clearing phoneTimerRunning makes the next
	 * showPhoneMode enable the button again.
	 */
	final void stopPhoneTimer() {
		if (phoneTimerTask != null) {
			phoneTimerTask.cancel();
			phoneTimerTask = null;
		}
		if (phoneTimer != null) {
			phoneTimer.cancel();
		}
		phoneTimer = null;
		phoneTimerRunning = false;
	}

	final void stopEmailTimer() {
		if (emailTimerTask != null) {
			emailTimerTask.cancel();
			emailTimerTask = null;
		}
		if (emailTimer != null) {
			emailTimer.cancel();
		}
		emailTimer = null;
		emailTimerRunning = false;
	}

	/**
	 * Needs inputField to be assigned first, so it only works after onCreate.
	 */
	static void hideKeyboard(FindPasswordActivity activity) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(activity.inputField.getWindowToken(), 0);
	}

	// Shows a toast and returns true when the entered phone number or e-mail is not usable
	static boolean isInputInvalid(FindPasswordActivity activity) {
		if (activity.currentType == activity.phoneType) {
			if ("".equals(activity.inputField.getText().toString().trim())
					|| activity.inputField.getText().toString().trim() == null) {
				ToastHelper.makeText(activity, "请输入手机号码").show();
				return true;
			}
			// The check needs exactly 11 characters after trimming, and showPhoneMode's
			// LengthFilter(11) stops longer input. For example, a 10-digit entry gets the toast
			// and true.
			if (activity.inputField.getText().toString().trim().length() != 11) {
				ToastHelper.makeText(activity, "手机号码位数不足").show();
				return true;
			}
		}
		if (activity.currentType == activity.emailType) {
			if ("".equals(activity.inputField.getText().toString().trim())
					|| activity.inputField.getText().toString().trim() == null) {
				ToastHelper.makeText(activity, "请输入邮箱地址").show();
				return true;
			}
			String email = activity.inputField.getText().toString().trim();
			if (!Pattern.compile("^[\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")
					.matcher(email).matches()) {
				ToastHelper.makeText(activity, "邮箱格式错误").show();
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows the progress dialog and sends the trimmed input as "account" with no session attached
	 * and a null token. setMessageWhat(11) sends the reply to case 11 of onSuccess.
	 */
	static void requestVerifyCode(FindPasswordActivity activity) {
		activity.showProgressDialog();
		activity.verifyRequest.setPath("account/sendLoginPassVerifyCode");
		activity.verifyRequest.enableEncryption();
		activity.verifyRequest.disableSigning();
		activity.verifyRequest.setAttachSession(false);
		activity.verifyRequest.cancel();
		activity.verifyRequest.setMessageWhat(11);
		activity.verifyRequest.addParam("account", activity.inputField.getText().toString().trim());
		activity.verifyRequest.addParam("os", "android");
		activity.verifyRequest.addParam("v", "1.2");
		activity.verifyRequest.addParam("token", null);
		TaskManager.getInstance().enqueue(activity.verifyRequest);
	}

	@Override
	public final void onSuccess(Message msg) {
		Bundle data = msg.getData();
		// Only what 11 is handled; any other message is ignored here.
		switch (msg.what) {
		case 11:
			super.dismissProgressDialog();

			// The channel is chosen by currentType when the reply arrives, not when the request
			// was sent.
			if (currentType == phoneType) {
				phoneTimerRunning = true;
				phoneCountdown = countdownMillis;

				phoneTimer = new Timer();
				phoneTimerTask = new PhoneCountdownTask(this);

				phoneCodeButton.setEnabled(false);
				phoneCodeButton.setBackgroundColor(Color.parseColor("#818283"));
				// A zero delay runs the first tick at once, then once every 1000 ms.
				phoneTimer.schedule(phoneTimerTask, 0L, 1000L);
				// Records which account the code was sent to.
				phoneAccount = inputField.getText().toString().trim();
			}
			if (currentType == emailType) {
				emailTimerRunning = true;
				emailCountdown = countdownMillis;

				emailTimer = new Timer();
				emailTimerTask = new EmailCountdownTask(this);

				emailCodeButton.setEnabled(false);
				emailCodeButton.setBackgroundColor(Color.parseColor("#818283"));
				emailTimer.schedule(emailTimerTask, 0L, 1000L);
				emailAccount = inputField.getText().toString().trim();
			}

			System.out.println("loginVerifyCode ============> received");
			break;
		}
	}

	/**
	 * Views must already be found. The code field's text is saved as the e-mail code before it is
	 * overwritten with savedPhoneCode.
	 */
	protected final void showPhoneMode() {
		currentType = phoneType;
		savedEmailCode = this.codeField.getText().toString().trim();
		this.phoneInputPanel.setVisibility(View.VISIBLE);
		this.emailInputPanel.setVisibility(View.INVISIBLE);
		this.inputLabel.setText("手机号码：");
		inputField.setHint("请输入手机号码");
		// Numeric input and an 11-character cap match the exact-length check in isInputInvalid.
		inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
		inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				11) });
		inputField.setText(savedPhone);
		inputField.setEnabled(true);
		this.codeField.setText(savedPhoneCode);

		emailCodeButton.setVisibility(View.GONE);
		phoneCodeButton.setVisibility(View.VISIBLE);
		// While a countdown runs, the button stays disabled and shows phoneButtonLabel instead of
		// getCodeLabel.
		if (phoneTimerRunning) {
			phoneCodeButton.setEnabled(false);
			phoneCodeButton.setText(phoneButtonLabel);
		} else {
			phoneCodeButton.setEnabled(true);
			phoneCodeButton.setText(getCodeLabel);
		}
	}

	protected final void showEmailMode() {
		currentType = emailType;
		savedPhoneCode = this.codeField.getText().toString().trim();
		this.phoneInputPanel.setVisibility(View.INVISIBLE);
		this.emailInputPanel.setVisibility(View.VISIBLE);
		this.inputLabel.setText("邮箱：");
		inputField.setHint("请填写注册时的邮箱");
		inputField.setInputType(InputType.TYPE_CLASS_TEXT);
		// E-mail input is capped at 50 characters; unlike showPhoneMode, this method leaves
		// inputField's enabled state unchanged.
		inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				50) });
		inputField.setText(savedEmail);
		this.codeField.setText(savedEmailCode);

		this.emailCodeButton.setVisibility(View.VISIBLE);
		this.phoneCodeButton.setVisibility(View.GONE);
		if (this.emailTimerRunning) {
			this.emailCodeButton.setEnabled(false);
			this.emailCodeButton.setText(this.emailButtonLabel);
		} else {
			this.emailCodeButton.setEnabled(true);
			this.emailCodeButton.setText(this.getCodeLabel);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pass);
		this.httpHelper = new TaskHandler(this);
		this.verifyRequest = new CodeHandler(this.httpHelper, this);
		Intent intent = getIntent();
		if (intent != null) {
			// Defaults to 0 when the extra is missing.
			passwordMode = intent.getIntExtra("changePwdType", 0);
		}
		this.navigationBar = ((NavigationBarView) findViewById(R.id.resettp_nav_bar));

		this.navigationBar.setLeftIconVisibility(View.VISIBLE);
		this.navigationBar.setLeftIconResource(R.drawable.back_icon);
		this.navigationBar.setCenterLabelVisibility(View.VISIBLE);
		this.navigationBar.setCenterText("找回密码");
		this.topContainer = ((LinearLayout) findViewById(R.id.fp_top_view));
		this.bottomContainer = ((LinearLayout) findViewById(R.id.fp_bottom_view));

		this.phoneInputPanel = findViewById(R.id.phone_pwd_layout);
		this.emailInputPanel = findViewById(R.id.email_pwd_layout);

		this.inputLabel = ((TextView) findViewById(R.id.input_text_view));
		this.inputField = ((EditText) findViewById(R.id.input_edit_field));
		this.inputField
				.addTextChangedListener(new PhoneTextWatcher(this));
		this.codeField = ((EditText) findViewById(R.id.verfication_code_field));
		// Verification codes are limited to 5 characters.
		this.codeField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
		codeField.addTextChangedListener(new VerifyCodeTextWatcher(this));
		this.submitButton = ((Button) findViewById(R.id.submit_button));

		this.phoneCodeButton = ((Button) findViewById(R.id.phone_verify_code_button));
		this.emailCodeButton = ((Button) findViewById(R.id.email_verify_code_button));

		// Must run after every view field is assigned. At this point codeField is empty, so
		// savedEmailCode starts as an empty string.
		showPhoneMode();

		this.navigationBar.getLeftIcon().setOnClickListener(new FindPasswordBackListener(this));

		// One listener serves both containers and all three buttons.
		this.topContainer.setOnClickListener(this.clickListener);
		this.bottomContainer.setOnClickListener(this.clickListener);
		this.phoneCodeButton.setOnClickListener(this.clickListener);
		this.emailCodeButton.setOnClickListener(this.clickListener);
		this.submitButton.setOnClickListener(this.clickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancels both countdowns so no scheduled task keeps running once the activity is
		// destroyed.
		stopPhoneTimer();
		stopEmailTimer();
	}
}
