/*
 * Collects a new password twice and submits it in a mode chosen by the changePwdType extra. Mode 2
 * shows a 6-digit reset form, mode 3 a 16-character form, and modes 4 and 5 a first-time 6-digit
 * form without a back icon. onCreate configures both inputs per passwordMode. The static
 * validators and the three request builders take the activity explicitly. All three requests
 * report under message code 18, and onSuccess routes to the next screen by passwordMode. A
 * receiver for the close-system-dialogs broadcast is registered in onCreate and removed in
 * onDestroy.
 */
package cn.com.misano.android.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.callback.VoidResultHandler;
import app.handler.TaskHandler;
import app.task.TaskManager;
import util.TextValidator;
import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.NavigationBarView;

public class ResetTradingPasswordInputActivity extends BaseActivity {
	private NavigationBarView navigationBar;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	Button submitButton;
	private TaskHandler requestListener;
	/**
	 * One request object is reused by all three builders; each call overwrites its path, flags and
	 * params.
	 */
	VoidResultHandler request;
	/**
	 * userName and verifyCode both come from the launching intent. resetLoginPassword sends them
	 * as account and code; resetTradingPassword sends verifyCode too.
	 */
	String userName;
	String verifyCode;
	private LinearLayout passwordHintLayout;
	private View.OnClickListener submitClickListener = new ResetPwdInputNextListener(this);
	/**
	 * Registered in onCreate for CLOSE_SYSTEM_DIALOGS, which the system broadcasts when, for
	 * example, the home key closes dialogs.
	 */
	private BroadcastReceiver closeDialogReceiver = new ResetPwdHomeKeyReceiver(this);

	// Validates a 6-16 character login password; shows a toast and returns true on invalid input.
	static boolean isLoginPasswordInvalid(ResetTradingPasswordInputActivity activity) {
		// Checks run in order and stop at the first failure, so at most one toast appears. The new
		// password must be non-empty, 6 to 16 characters after trim and pass both TextValidator
		// checks; the confirmation must pass the same three; then the two must match. Example: new
		// "abc12" (5 characters) gets the length toast, and the confirmation is never examined.
		boolean invalid = true;
		if (!"".equals(activity.newPasswordInput.getText().toString().trim())
				&& activity.newPasswordInput.getText().toString().trim() != null) {
			if (activity.newPasswordInput.getText().toString().trim().length() >= 6
					&& activity.newPasswordInput.getText().toString().trim().length() <= 16) {
				if (TextValidator.hasAllowedChars(activity.newPasswordInput.getText().toString().trim())
						&& TextValidator.hasTwoCharTypes(activity.newPasswordInput.getText().toString().trim())) {
					if (!"".equals(activity.confirmPasswordInput.getText().toString().trim())
							&& activity.confirmPasswordInput.getText().toString().trim() != null) {
						if (activity.confirmPasswordInput.getText().toString().trim().length() >= 6
								&& activity.confirmPasswordInput.getText().toString().trim().length() <= 16) {
							if (TextValidator.hasAllowedChars(activity.confirmPasswordInput.getText().toString().trim())
									&& TextValidator.hasTwoCharTypes(activity.confirmPasswordInput.getText().toString().trim())) {
								// Reached only when both fields passed their own checks, so a
								// mismatch is the sole remaining failure.
								if (!activity.newPasswordInput.getText().toString().trim()
										.equals(activity.confirmPasswordInput.getText().toString().trim())
										&& activity.newPasswordInput.getText().toString().trim() != activity.confirmPasswordInput
												.getText().toString().trim()) {
									ToastHelper.makeText(activity, "两次输入的密码不一致，请重新输入").show();
								} else {
									invalid = false;
								}
							} else {
								ToastHelper.makeText(activity,
										"密码内容不符合要求，6~16位字符，至少包含数字、字母（区分大小写）、符号中的2种").show();
							}
						} else {
							ToastHelper.makeText(activity, "密码长度为6-16位").show();
						}
					} else {
						ToastHelper.makeText(activity, "请确认输入新密码").show();
					}
				} else {
					ToastHelper.makeText(activity,
							"密码内容不符合要求，6~16位字符，至少包含数字、字母（区分大小写）、符号中的2种").show();
				}
			} else {
				ToastHelper.makeText(activity, "密码长度为6-16位").show();
			}
		} else {
			ToastHelper.makeText(activity, "请输入新密码").show();
		}
		return invalid;
	}

	/**
	 * Login-password reset: sends userName as account and the intent's verifyCode, with no session
	 * attached and a null token, under code 18.
	 */
	static void resetLoginPassword(ResetTradingPasswordInputActivity activity) {
		activity.showProgress();
		activity.request.setPath("account/resetLoginPass");
		activity.request.enableEncryption();
		activity.request.disableSigning();
		activity.request.setAttachSession(false);
		activity.request.cancel();
		activity.request.setMessageWhat(18);
		activity.request.addParam("account", activity.userName);
		activity.request.addParam("pass", activity.newPasswordInput.getText().toString().trim());
		activity.request.addParam("code", activity.verifyCode);
		activity.request.addParam("os", "android");
		activity.request.addParam("v", "1.2");
		activity.request.addParam("token", null);
		TaskManager.getInstance().enqueue(activity.request);
	}

	// Validates a 6-digit trading password; shows a toast and returns true on invalid input.
	static boolean isTradingPasswordInvalid(ResetTradingPasswordInputActivity activity) {
		// Same first-failure order as the login check, but with a fixed length of 6 and digits
		// only. Example: new "123456" with confirm "123465" passes every check up to the mismatch
		// and returns true.
		boolean invalid = true;
		if (!"".equals(activity.newPasswordInput.getText().toString().trim())
				&& activity.newPasswordInput.getText().toString().trim() != null) {
			if (activity.newPasswordInput.getText().toString().trim().length() != 6) {
				ToastHelper.makeText(activity, "密码长度6位").show();
			} else if (!TextValidator.isDigits(activity.newPasswordInput.getText().toString().trim())) {
				ToastHelper.makeText(activity, "密码为数字").show();
			} else if (!"".equals(activity.confirmPasswordInput.getText().toString().trim())
					&& activity.confirmPasswordInput.getText().toString().trim() != null) {
				if (activity.confirmPasswordInput.getText().toString().trim().length() != 6) {
					ToastHelper.makeText(activity, "密码长度6位").show();
				} else if (!TextValidator.isDigits(activity.confirmPasswordInput.getText().toString().trim())) {
					ToastHelper.makeText(activity, "密码为数字").show();
				} else if (!activity.newPasswordInput.getText().toString().trim()
						.equals(activity.confirmPasswordInput.getText().toString().trim())
						&& activity.newPasswordInput.getText().toString().trim() != activity.confirmPasswordInput
								.getText().toString().trim()) {
					ToastHelper.makeText(activity, "两次输入的密码不一致，请重新输入").show();
				} else {
					invalid = false;
				}
			} else {
				ToastHelper.makeText(activity, "请确认输入新的交易密码").show();
			}
		} else {
			ToastHelper.makeText(activity, "请输入新的交易密码").show();
		}
		return invalid;
	}

	/**
	 * Trading-password reset with the session attached: sends the new password, the intent's
	 * verifyCode and the session token under code 18.
	 */
	static void resetTradingPassword(ResetTradingPasswordInputActivity activity) {
		activity.showProgress();
		activity.request.setPath("account/resetFundPass");
		activity.request.enableEncryption();
		activity.request.disableSigning();
		activity.request.setAttachSession(true);
		activity.request.cancel();
		activity.request.setMessageWhat(18);
		activity.request.addParam("pass", activity.newPasswordInput.getText().toString().trim());
		activity.request.addParam("code", activity.verifyCode);
		activity.request.addParam("os", "android");
		activity.request.addParam("v", "1.2");
		activity.request.addParam("token", activity.sessionManager.getToken());
		TaskManager.getInstance().enqueue(activity.request);
	}

	/**
	 * First-time trading password: built like resetTradingPassword but with no code parameter.
	 */
	static void setTradingPasswordFirstTime(ResetTradingPasswordInputActivity activity) {
		activity.showProgress();
		activity.request.setPath("account/firstSetFundPass");
		activity.request.enableEncryption();
		activity.request.disableSigning();
		activity.request.setAttachSession(true);
		activity.request.cancel();
		activity.request.setMessageWhat(18);
		activity.request.addParam("pass", activity.newPasswordInput.getText().toString().trim());
		activity.request.addParam("os", "android");
		activity.request.addParam("v", "1.2");
		activity.request.addParam("token", activity.sessionManager.getToken());
		TaskManager.getInstance().enqueue(activity.request);
	}

	/**
	 * Handles code 18 from any of the three builders, dismissing the progress dialog first. A
	 * non-zero status leaves the user on this screen, and status 0 picks the next screen from
	 * passwordMode. Modes other than 2 to 5, including the default 0, start PayOKActivity with no
	 * changePwdType extra.
	 */
	@Override
	public final void onSuccess(Message message) {
		Bundle resultData = message.getData();
		Intent intent = new Intent();

		switch (message.what) {
		case 18:
			super.dismissProgressDialog();
			int status = resultData.getInt("status");
			if (status == 0) {
				intent.setClass(this, PayOKActivity.class);
				switch (ResetTradingPasswordInputActivity.this.passwordMode) {
				// Modes 2 and 3 pass their mode on to PayOKActivity as changePwdType.
				case 2:
					intent.putExtra("changePwdType", 2);
					break;
				case 3:
					intent.putExtra("changePwdType", 3);
					break;
				case 4:
					// Mode 4 expects LoginActivity.instance to be set; it saves login info and
					// closes that screen before moving on.
					LoginActivity.instance.saveLoginInfo();
					LoginActivity.instance.closePage();
					// When a HomeActivity instance exists, it is switched to tab 0 and reused, and
					// the early return skips startActivity; otherwise a new HomeActivity is
					// started.
					if (HomeActivity.instance != null) {
						HomeActivity.instance.switchTab(0);
						ResetTradingPasswordInputActivity.this.finish();
						return;
					}
					intent.setClass(this, HomeActivity.class);
					ResetTradingPasswordInputActivity.this.finish();
					break;
				case 5:
					// Mode 5 expects RegisterActivity.instance to be set. It submits the
					// registration, closes the register screen and any login screen, resets home
					// to tab 0 and starts RegisterSuccessActivity.
					RegisterActivity.instance.submitRegistration();
					intent.setClass(this, RegisterSuccessActivity.class);
					ResetTradingPasswordInputActivity.this.finish();
					RegisterActivity.instance.closeActivity();
					if (LoginActivity.instance != null)
						LoginActivity.instance.closePage();
					if (HomeActivity.instance != null)
						HomeActivity.instance.switchTab(0);
					break;
				}
				// Reached for every status-0 case except mode 4 with an existing HomeActivity.
				ResetTradingPasswordInputActivity.this.startActivity(intent);
			}
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_trading_password_input);

		this.requestListener = new TaskHandler(this);
		this.request = new VoidResultHandler(this.requestListener, this);
		Intent intent = this.getIntent();
		if (intent != null) {
			// Defaults to 0 when the extra is missing, which matches no case in the setup switch
			// below.
			passwordMode = intent.getIntExtra("changePwdType", 0);
			userName = intent.getStringExtra("userName");
			verifyCode = intent.getStringExtra("verifyCode");
		}

		this.navigationBar = (NavigationBarView) this.findViewById(R.id.reset_trading_password_input_navigation_bar);
		this.navigationBar.setLeftIconVisibility(View.VISIBLE);
		this.navigationBar.setLeftIconResource(R.drawable.systemback);
		this.navigationBar.setCenterLabelVisibility(View.VISIBLE);

		this.submitButton = (Button) this.findViewById(R.id.reset_trading_password_input_submit);
		// Submit starts disabled and unclickable, with the main_button_bg4 background.
		this.submitButton.setBackgroundResource(R.drawable.main_button_bg4);
		this.submitButton.setClickable(false);
		this.submitButton.setEnabled(false);

		this.newPasswordInput = (EditText) this.findViewById(R.id.reset_trading_password_input_new);
		this.newPasswordInput.addTextChangedListener(new ResetPwdNewPwdWatcher(this));

		this.confirmPasswordInput = (EditText) this.findViewById(R.id.reset_trading_password_input_confirm);
		this.confirmPasswordInput.addTextChangedListener(new ResetPwdConfirmWatcher(this));

		// Length filters match the validators: 6 for the digit-only trading password and 16 for
		// the login password's upper limit. Modes 4 and 5 are configured identically. Any other
		// mode keeps the layout's default inputs and sets no title.
		switch (passwordMode) {
		case 2:
			this.navigationBar.setCenterText("重置交易密码");
			this.newPasswordInput.setHint("请输入6位数字");
			this.newPasswordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			this.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			this.newPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
			this.confirmPasswordInput.setHint("请再次输入");
			this.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			this.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			this.confirmPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
			break;
		case 3:
			this.navigationBar.setCenterText("找回密码");
			this.newPasswordInput.setHint("密码包含字母和数字（6-16位）");
			this.newPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			this.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			this.newPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			this.confirmPasswordInput.setHint("请再次输入");
			this.confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			this.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			this.confirmPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			break;
		case 4:
			this.navigationBar.setCenterText("初次设定交易密码");
			this.navigationBar.setLeftIconVisibility(View.GONE);
			this.newPasswordInput.setHint("请输入6位数字");
			this.newPasswordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			this.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			this.newPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
			this.confirmPasswordInput.setHint("请再次输入");
			this.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			this.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			this.confirmPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
			this.passwordHintLayout = (LinearLayout) this.findViewById(R.id.reset_trading_password_input_hint_layout);
			this.passwordHintLayout.setVisibility(View.VISIBLE);
			break;
		case 5:
			this.navigationBar.setCenterText("初次设定交易密码");
			this.navigationBar.setLeftIconVisibility(View.GONE);
			this.newPasswordInput.setHint("请输入6位数字");
			this.newPasswordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			this.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			this.newPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
			this.confirmPasswordInput.setHint("请再次输入");
			this.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			this.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			this.confirmPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
			this.passwordHintLayout = (LinearLayout) this.findViewById(R.id.reset_trading_password_input_hint_layout);
			this.passwordHintLayout.setVisibility(View.VISIBLE);
			break;
		}

		this.navigationBar.getLeftIcon().setOnClickListener(new ResetPwdInputCloseListener(this));

		this.submitButton.setOnClickListener(this.submitClickListener);

		// Registered unconditionally, so the unregister in onDestroy always has a matching
		// registration; unregistering a receiver that was never registered throws.
		this.registerReceiver(this.closeDialogReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, pairing with the registration in onCreate; a
		// receiver left registered leaks with the activity.
		this.unregisterReceiver(this.closeDialogReceiver);
		super.onDestroy();
	}

	/**
	 * Always returns false without calling super.onKeyDown, whatever the key code or passwordMode.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			switch (this.passwordMode) {
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			}
			break;
		}
		return false;
	}

	private void showProgress() {
		super.showProgressDialog();
	}
}
