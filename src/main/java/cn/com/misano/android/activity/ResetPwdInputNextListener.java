/*
 * Handles the submit button of ResetTradingPasswordInputActivity. After a debounce check, it picks
 * the validation and request by the activity's passwordMode, and the request runs only when
 * validation reports no problem.
 */
package cn.com.misano.android.activity;

import cn.com.misano.android.R;
import android.view.View;

import app.util.ClickDebouncer;

final class ResetPwdInputNextListener implements View.OnClickListener {
    final ResetTradingPasswordInputActivity activity;

    ResetPwdInputNextListener(ResetTradingPasswordInputActivity resetTradingPasswordInputActivity) {
        this.activity = resetTradingPasswordInputActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!ClickDebouncer.isRapidClick()) {
            switch (view.getId()) {
            // Only the submit button id is acted on; any other id returns without effect, and a
            // passwordMode outside 2 to 5 matches no inner case, so the click does nothing.
            case R.id.reset_trading_password_input_submit:
                // Modes 4 and 5 set the first trading password, mode 2 resets it and mode 3 resets
                // the login password, each only after the input passes validation.
                switch (this.activity.passwordMode) {
                // Modes 5 and 4 run the same validation and the same first-time set call; the two
                // cases are separate but behave alike.
                case 5:
                    if (!ResetTradingPasswordInputActivity
                            .isTradingPasswordInvalid(this.activity))
                        ResetTradingPasswordInputActivity
                                .setTradingPasswordFirstTime(this.activity);
                    break;
                case 4:
                    if (!ResetTradingPasswordInputActivity
                            .isTradingPasswordInvalid(this.activity))
                        ResetTradingPasswordInputActivity
                                .setTradingPasswordFirstTime(this.activity);
                    break;
                case 2:
                    if (!ResetTradingPasswordInputActivity
                            .isTradingPasswordInvalid(this.activity))
                        ResetTradingPasswordInputActivity
                                .resetTradingPassword(this.activity);
                    break;
                // Mode 3 is checked with the login-password rule, while modes 2, 4 and 5 use the
                // trading-password rule.
                case 3:
                    if (!ResetTradingPasswordInputActivity
                            .isLoginPasswordInvalid(this.activity))
                        ResetTradingPasswordInputActivity
                                .resetLoginPassword(this.activity);
                    break;
                }
                break;
            default:
                return;
            }
        }
    }
}
