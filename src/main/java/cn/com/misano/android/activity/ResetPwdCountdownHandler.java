/*
 * Drives the resend-code countdown of ResetTradingPasswordActivity. Each message shows the
 * remaining whole seconds plus resendText on the send button, then takes 1000 ms off
 * remainingMillis.
 */
package cn.com.misano.android.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

final class ResetPwdCountdownHandler extends Handler {
    final ResetTradingPasswordActivity activity;

    ResetPwdCountdownHandler(ResetTradingPasswordActivity resetTradingPasswordActivity) {
        super();
        this.activity = resetTradingPasswordActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // pendingButtonText stores the same label string that is set on the button.
        this.activity.pendingButtonText = new StringBuilder(String.valueOf(this.activity.remainingMillis / 1000L)).append(this.activity.resendText).toString();
        this.activity.sendCodeButton.setText(new StringBuilder(String.valueOf(this.activity.remainingMillis / 1000L)).append(this.activity.resendText).toString());
        this.activity.remainingMillis = this.activity.remainingMillis - 1000L;
        // Below zero the button is re-enabled, recoloured, relabelled and the countdown is
        // cancelled. For example, 1000 shows 1 and becomes 0; the next message shows 0, becomes
        // -1000 and ends it.
        if (this.activity.remainingMillis < 0L) {
            this.activity.sendCodeButton.setEnabled(true);
            this.activity.sendCodeButton.setBackgroundColor(Color.parseColor("#FF6801"));
            this.activity.sendCodeButton.setText(this.activity.sendCodeText);
            this.activity.cancelCountdown();
        }
    }
}
