package cn.com.misano.android.activity;

import java.util.TimerTask;

final class SecondCountdownTask extends TimerTask
{
  final FindPasswordActivity activity;

  SecondCountdownTask(FindPasswordActivity findPasswordActivity)
  {
    super();
    activity = findPasswordActivity;
  }

  public final void run()
  {
    activity.emailHandler.sendEmptyMessage(1);
  }
}
