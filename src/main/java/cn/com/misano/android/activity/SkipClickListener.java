/*
 * Skip button of the welcome page: it stops the page's timers first, then sends a message with
 * what = 1 to exitHandler, which carries out the exit.
 */
package cn.com.misano.android.activity;

import android.os.Message;
import android.view.View;

final class SkipClickListener
implements View.OnClickListener
{

    

    @Override
    public final void onClick(View view)
    {
        activity.cancelTimers();
        Message message = new Message();
        message.what = 1;
        activity.exitHandler.sendMessage(message);
    }

    final WelcomePageActivity activity;

    SkipClickListener(WelcomePageActivity welcomepageactivity)
    {
        activity = welcomepageactivity;
    }
}
