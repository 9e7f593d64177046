/*
 * Routes clicks on FindPasswordActivity by view id, reading and changing the activity's fields.
 * The two mode views hide the keyboard and switch between phone and email mode. The code buttons
 * request a verification code. Submit sends the account and the code to
 * ResetTradingPasswordInputActivity.
 */
package cn.com.misano.android.activity;

import cn.com.misano.android.R;
import android.content.Intent;
import android.view.View;
import cn.com.misano.android.framework.base.view.ToastHelper;
import app.util.ClickDebouncer;

final class FindPasswordClickListener implements View.OnClickListener {
	final FindPasswordActivity activity;
	FindPasswordClickListener(FindPasswordActivity findPasswordActivity) {
		this.activity = findPasswordActivity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		// Unlisted ids return at default; the Intent built above is used only by the submit case.
		switch (v.getId()) {
		default:
			return;
		case R.id.fp_top_view:
			FindPasswordActivity.hideKeyboard(activity);
			activity.showPhoneMode();
			return;
		case R.id.fp_bottom_view:
			FindPasswordActivity.hideKeyboard(activity);
			activity.showEmailMode();
			return;
		case R.id.submit_button:
			// A rapid repeat click breaks out of the switch and submits nothing.
			if (ClickDebouncer.isRapidClick()) break;
			// The typed account must still equal phoneAccount, or emailAccount in email mode;
			// otherwise a toast says to fetch a new code after changing it, and nothing is
			// submitted.
			if (this.activity.currentType == this.activity.phoneType) {
				if (!this.activity.inputField.getText().toString().trim()
						.equals(this.activity.phoneAccount)) {
					ToastHelper
							.makeText(activity,
									"手机号更改后，请重新获取验证码")
							.show();
					return;
				}
			}
			if (this.activity.currentType == this.activity.emailType) {
				if (!this.activity.inputField.getText().toString().trim()
						.equals(this.activity.emailAccount)) {
					ToastHelper
							.makeText(activity,
									"邮箱更改后，请重新获取验证码")
							.show();
					return;
				}
			}
			intent.setClass(activity,
					ResetTradingPasswordInputActivity.class);
			intent.putExtra("changePwdType",
					this.activity.passwordMode);
			intent.putExtra("userName", this.activity.inputField.getText()
					.toString().trim());
			intent.putExtra("verifyCode", this.activity.codeField.getText().toString().trim());
			this.activity.startActivity(intent);
			return;
		case R.id.phone_verify_code_button:
			// Requests a code only when the click isn't rapid and isInputInvalid returns false.
			if (!ClickDebouncer.isRapidClick() && !FindPasswordActivity.isInputInvalid(this.activity)) {
				FindPasswordActivity.requestVerifyCode(this.activity);
			}
			return;
		case R.id.email_verify_code_button:
			if (!ClickDebouncer.isRapidClick() && !FindPasswordActivity.isInputInvalid(this.activity)) {
				FindPasswordActivity.requestVerifyCode(this.activity);
			}
			return;
		}
	}
}
