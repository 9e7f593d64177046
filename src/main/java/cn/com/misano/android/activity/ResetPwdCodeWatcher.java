/*
 * Watches the verification-code field of ResetTradingPasswordActivity. It makes the confirm button
 * clickable only when the trimmed code has exactly 5 characters and the trimmed phone field has
 * exactly 11.
 */
package cn.com.misano.android.activity;

import cn.com.misano.android.R;
import android.text.Editable;
import android.text.TextWatcher;

final class ResetPwdCodeWatcher implements TextWatcher {
    final ResetTradingPasswordActivity activity;

    ResetPwdCodeWatcher(ResetTradingPasswordActivity resetTradingPasswordActivity) {
        this.activity = resetTradingPasswordActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // The phone length is read at the moment the code changes. For example, code 12345 with a
        // 10-character phone leaves the button unclickable with the disabled background.
        if ((s.toString().trim().length() == 5)
                && (this.activity.phoneInput.getText().toString().trim()
                        .length() == 11)) {
            this.activity.confirmButton
                    .setBackgroundResource(R.drawable.login_button_selector);
            this.activity.confirmButton.setClickable(true);
            return;
        } else {
            // Any other length pair, such as a 6-character code, falls back to the disabled
            // background and clears clickability.
            this.activity.confirmButton
                    .setBackgroundResource(R.drawable.shape_resetpt_btn_next);
            this.activity.confirmButton.setClickable(false);
            return;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
