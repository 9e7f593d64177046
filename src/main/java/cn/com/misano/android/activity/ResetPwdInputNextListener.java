package cn.com.misano.android.activity;

import android.view.View;

import app.util.ClickDebouncer;

/**
 * Submit on the new-password screen; the step taken depends on passwordMode.
 */
final class ResetPwdInputNextListener implements View.OnClickListener {
    final ResetTradingPasswordInputActivity activity;

    ResetPwdInputNextListener(ResetTradingPasswordInputActivity resettradingpasswordinputactivity) {
        this.activity = resettradingpasswordinputactivity;
    }

    @Override
    public final void onClick(View view) {
        if (!ClickDebouncer.isRapidClick()) {
            switch (view.getId()) {
            case 2131099873:
                // Modes 4 and 5 submit the second step and mode 2 the first, each only after the
                // input passes validation; other modes do nothing.
                switch (this.activity.passwordMode) {
                case 5:
                    if (!ResetTradingPasswordInputActivity
                            .isInputInvalid(this.activity))
                        ResetTradingPasswordInputActivity
                                .submitSecondStep(this.activity);
                    break;
                case 4:
                    if (!ResetTradingPasswordInputActivity
                            .isInputInvalid(this.activity))
                        ResetTradingPasswordInputActivity
                                .submitSecondStep(this.activity);
                    break;
                case 2:
                    if (!ResetTradingPasswordInputActivity
                            .isInputInvalid(this.activity))
                        ResetTradingPasswordInputActivity
                                .submitFirstStep(this.activity);
                    break;
                // Mode 3 skips the input checks and only avoids starting a second request.
                case 3:
                    if (!ResetTradingPasswordInputActivity
                            .isRequesting(this.activity))
                        ResetTradingPasswordInputActivity
                                .requestNewPassword(this.activity);
                    break;
                }
                break;
            default:
                return;
            }
        }
    }
}
