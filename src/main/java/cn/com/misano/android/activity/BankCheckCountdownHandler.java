/*
 * Main-thread half of the bank-check resend countdown. Each message, whatever its what value,
 * reads and lowers activity.remainingTime, a field shared with the activity and its timer task,
 * and redraws activity.resendButton from it.
 */
package cn.com.misano.android.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

/**
 * One countdown tick per message: it shows whole seconds, then takes off 1000 ms. Starting at
 * 3000, it shows 3, 2, 1 and 0. After 0 the time is -1000, so the button is re-enabled and the
 * countdown stops. 2500 shows 2 because of integer division.
 */
final class BankCheckCountdownHandler extends Handler {

    @Override
    public final void handleMessage(Message message) {
        // The label is the whole seconds followed by resendLabel, so 59000 ms shows 59 and then
        // the label.
        activity.resendButton.setText((new StringBuilder(String.valueOf((activity.remainingTime/1000L)))).append(activity.resendLabel).toString());
        activity.remainingTime -= 1000L;
        // The reset happens on the tick after the one that showed 0. The button is enabled again
        // and shows getCodeLabel, so a new code can be requested.
        if (activity.remainingTime < 0L) {
            activity.resendButton.setEnabled(true);
            activity.resendButton.setBackgroundColor(Color.parseColor("#FF6801"));
            activity.resendButton.setText(activity.getCodeLabel);
            activity.stopCountdown();
        }
    }
    
    final BoundBankCheckActivity activity;
    BankCheckCountdownHandler(BoundBankCheckActivity boundBankCheckActivity) {
        activity = boundBankCheckActivity;
    }
}
