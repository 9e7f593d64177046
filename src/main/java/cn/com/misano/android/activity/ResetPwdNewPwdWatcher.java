/*
 * Counterpart of ResetPwdConfirmWatcher for the new-password field of
 * ResetTradingPasswordInputActivity. Each edit re-checks that this field and confirmPasswordInput
 * both have at least 6 trimmed characters, and sets the submit button to match.
 */
package cn.com.misano.android.activity;

import cn.com.misano.android.R;
import android.text.Editable;
import android.text.TextWatcher;

final class ResetPwdNewPwdWatcher implements TextWatcher {
    final ResetTradingPasswordInputActivity activity;

    ResetPwdNewPwdWatcher(ResetTradingPasswordInputActivity resetTradingPasswordInputActivity) {
        this.activity = resetTradingPasswordInputActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // Length counts after trimming: a value of abcdef wrapped in spaces counts as 6 and
        // passes, while six spaces trim to 0 and fail.
        if ((s.toString().trim().length() >= 6)
                && (this.activity.confirmPasswordInput.getText().toString()
                        .trim().length() >= 6)) {
            this.activity.submitButton
                    .setBackgroundResource(R.drawable.login_button_selector);
            this.activity.submitButton.setClickable(true);
            this.activity.submitButton.setEnabled(true);
            return;
        } else {
            // The button_bg background marks the off state, the same as in the confirm-field
            // watcher.
            this.activity.submitButton.setBackgroundResource(R.drawable.button_bg);
            this.activity.submitButton.setClickable(false);
            this.activity.submitButton.setEnabled(false);
            return;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
