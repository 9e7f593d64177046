/*
 * Runs on the Timer that RegisterActivity schedules it on. How often it runs is set by that
 * schedule, and each run produces exactly one handler message.
 */
package cn.com.misano.android.activity;

import java.util.TimerTask;

/**
 * Timer threads must not touch views, so this only posts message 1 to the activity handler.
 */
final class RegisterCountdownTask extends TimerTask {
    final RegisterActivity activity;

    RegisterCountdownTask(RegisterActivity registerActivity) {
        super();
        this.activity = registerActivity;
    }

    @Override
    public final void run() {
        this.activity.handler.sendEmptyMessage(1);
    }
}
