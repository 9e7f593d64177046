/*
 * Handles two buttons on ResetTradingPasswordActivity. Get-code sends a verification code unless a
 * countdown is running. Confirm moves to ResetTradingPasswordInputActivity, but first checks that
 * the phone field still matches phoneNumber. Both are debounced.
 */
package cn.com.misano.android.activity;

import cn.com.misano.android.R;
import android.content.Intent;
import android.view.View;

import app.util.ClickDebouncer;
import cn.com.misano.android.framework.base.view.ToastHelper;

final class ResetPwdNextClickListener implements View.OnClickListener {
    final ResetTradingPasswordActivity activity;

    ResetPwdNextClickListener(ResetTradingPasswordActivity resetTradingPasswordActivity) {
        this.activity = resetTradingPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        // The intent is created before the switch but used only by the confirm branch.
        Intent intent = new Intent();
        switch (view.getId()) {
        case R.id.reset_trading_password_get_code:
            if (!ClickDebouncer.isRapidClick()) {
                // While counting is true the click is swallowed, so a new code cannot be requested
                // before the countdown ends.
                if (!this.activity.counting) {
                    ResetTradingPasswordActivity.sendVerifyCode(this.activity);
                    return;
                }
                return;
            }
            break;
        case R.id.reset_trading_password_confirm_button:
            if (!ClickDebouncer.isRapidClick()) {
                // The trimmed phone field must equal phoneNumber exactly. If the number was edited
                // after requesting the code, a toast asks the user to fetch the code again and the
                // screen stays put.
                if (!this.activity.phoneInput.getText().toString()
                        .trim().equals(this.activity.phoneNumber)) {
                    ToastHelper.makeText(this.activity, "手机号更改后，请重新获取验证码")
                            .show();
                    return;
                } else {
                    intent.setClass(this.activity,
                            ResetTradingPasswordInputActivity.class);
                    // passwordMode, the trimmed phone and the typed code are passed on to the
                    // new-password step, whose request the server checks the code with.
                    intent.putExtra("changePwdType",
                            this.activity.passwordMode);
                    intent.putExtra("userName", this.activity.phoneInput
                            .getText().toString().trim());
                    intent.putExtra("verifyCode", this.activity.codeInput.getText().toString().trim());
                    this.activity.startActivity(intent);
                    return;
                }
            }
        }
    }
}
