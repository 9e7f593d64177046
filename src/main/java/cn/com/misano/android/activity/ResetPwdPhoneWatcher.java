/*
 * Updates the send-code button of ResetTradingPasswordActivity as the phone field changes. The
 * button turns orange and clickable only when the trimmed number has 11 characters and no
 * countdown is running.
 */
package cn.com.misano.android.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class ResetPwdPhoneWatcher implements TextWatcher {
    final ResetTradingPasswordActivity activity;

    ResetPwdPhoneWatcher(ResetTradingPasswordActivity resetTradingPasswordActivity) {
        this.activity = resetTradingPasswordActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // Every other case falls through to the grey disabled state. For example, 11 characters
        // during a countdown still leave the button grey, so the timer cannot be restarted.
        if (s.toString().trim().length() == 11) {
            if (!this.activity.counting) {
                this.activity.sendCodeButton.setBackgroundColor(Color
                        .parseColor("#FF6801"));
                this.activity.sendCodeButton.setClickable(true);
                this.activity.sendCodeButton.setEnabled(true);
                return;
            }
        }
        this.activity.sendCodeButton.setBackgroundColor(Color
                .parseColor("#818283"));
        this.activity.sendCodeButton.setClickable(false);
        this.activity.sendCodeButton.setEnabled(false);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
