/*
 * Cancel button of a welcome-page dialog: a tap finishes WelcomePageActivity, which ends the
 * start-up flow there.
 */
package cn.com.misano.android.activity;

import android.content.DialogInterface;

final class NetworkCancelListener 
implements android.content.DialogInterface.OnClickListener
{
    

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
    
    final WelcomePageActivity activity;
    
    NetworkCancelListener(WelcomePageActivity welcomepageactivity)
    {
        activity = welcomepageactivity;
    }
}
