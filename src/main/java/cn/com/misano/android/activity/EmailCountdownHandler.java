/*
 * Counts down FindPasswordActivity's email code button. EmailCountdownTask posts message 1 each
 * period. Each message shows emailCountdown in whole seconds plus resendSuffix, stores the same
 * text in emailButtonLabel, then takes 1000 ms off.
 */
package cn.com.misano.android.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

final class EmailCountdownHandler extends Handler
{
  final FindPasswordActivity activity;

  EmailCountdownHandler(FindPasswordActivity findPasswordActivity)
  {
    super();
    activity = findPasswordActivity;
  }

  public final void handleMessage(Message msg)
  {
    activity.emailButtonLabel = (this.activity.emailCountdown / 1000L + this.activity.resendSuffix);
    activity.emailCodeButton.setText(this.activity.emailCountdown / 1000L + this.activity.resendSuffix);
    activity.emailCountdown -= 1000L;
    // A tick that shows 0 drops the time to -1000. The button is then enabled again, shows
    // getCodeLabel, and stopEmailTimer is called.
    if (this.activity.emailCountdown < 0L)
    {
      activity.emailCodeButton.setEnabled(true);
      activity.emailCodeButton.setBackgroundColor(Color.parseColor("#FF6801"));
      activity.emailCodeButton.setText(this.activity.getCodeLabel);
      activity.stopEmailTimer();
    }
  }
}
