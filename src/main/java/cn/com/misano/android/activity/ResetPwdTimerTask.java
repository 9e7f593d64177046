/*
 * Timer task that posts message 1 to the activity's messageHandler, so the work runs on the
 * handler's thread rather than the timer thread.
 */
package cn.com.misano.android.activity;

import java.util.TimerTask;

final class ResetPwdTimerTask extends TimerTask {
    final ResetTradingPasswordActivity activity;

    ResetPwdTimerTask(ResetTradingPasswordActivity resetTradingPasswordActivity) {
        super();
        this.activity = resetTradingPasswordActivity;
    }

    @Override
    public final void run() {
        this.activity.messageHandler.sendEmptyMessage(1);
    }
}
