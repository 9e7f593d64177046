/*
 * Runs on a java.util.Timer thread for BoundBankCheckActivity. Each run sends one empty message
 * with what 1, so the countdown's pace is set by the schedule the timer was given.
 */
package cn.com.misano.android.activity;

import java.util.TimerTask;

/**
 * Timer task that posts a countdown tick.
 */
final class BankCheckCountdownTask extends TimerTask {

    
    @Override
    public final void run()
    {
        // Each tick goes to activity.countdownHandler rather than touching views from the timer
        // thread.
        activity.countdownHandler.sendEmptyMessage(1);
    }

    final BoundBankCheckActivity activity;

    BankCheckCountdownTask(BoundBankCheckActivity boundBankCheckActivity)
    {
        activity = boundBankCheckActivity;
    }
}
