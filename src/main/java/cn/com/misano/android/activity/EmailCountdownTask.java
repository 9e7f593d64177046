/*
 * Timer task for the email countdown. Each run, on the timer thread, sends message 1 to
 * FindPasswordActivity.emailHandler, so the views change only inside that handler.
 */
package cn.com.misano.android.activity;

import java.util.TimerTask;

final class EmailCountdownTask extends TimerTask
{
  final FindPasswordActivity activity;

  EmailCountdownTask(FindPasswordActivity findPasswordActivity)
  {
    super();
    activity = findPasswordActivity;
  }

  public final void run()
  {
    activity.emailHandler.sendEmptyMessage(1);
  }
}
