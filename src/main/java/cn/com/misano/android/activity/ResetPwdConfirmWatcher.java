/*
 * Watches the confirm-password field of ResetTradingPasswordInputActivity. It turns the submit
 * button on only when both the confirm text and the new password have at least 6 characters after
 * trimming.
 */
package cn.com.misano.android.activity;

import cn.com.misano.android.R;
import android.text.Editable;
import android.text.TextWatcher;

final class ResetPwdConfirmWatcher implements TextWatcher {
        final ResetTradingPasswordInputActivity activity;

    ResetPwdConfirmWatcher(ResetTradingPasswordInputActivity resetTradingPasswordInputActivity) {
        this.activity = resetTradingPasswordInputActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // Both fields must be long enough. For example, confirm 123456 with new password 12345
        // still disables the button, and surrounding spaces do not count toward the 6.
        if (s.toString().trim().length() >= 6
                && this.activity.newPasswordInput.getText().toString().trim()
                        .length() >= 6) {
            this.activity.submitButton
                    .setBackgroundResource(R.drawable.login_button_selector);
            this.activity.submitButton.setClickable(true);
            this.activity.submitButton.setEnabled(true);
        } else {
            this.activity.submitButton.setBackgroundResource(R.drawable.button_bg);

            // Clickable and enabled are both cleared, so the button neither reacts nor appears
            // active.
            this.activity.submitButton.setClickable(false);
            this.activity.submitButton.setEnabled(false);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
