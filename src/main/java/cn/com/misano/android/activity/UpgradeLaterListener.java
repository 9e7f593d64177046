/*
 * Button that postpones the upgrade: instead of downloading, the welcome page carries on by
 * calling requestAdver.
 */
package cn.com.misano.android.activity;

import android.content.DialogInterface;

final class UpgradeLaterListener 
implements android.content.DialogInterface.OnClickListener
{

    

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.requestAdver();
    }

    final WelcomePageActivity activity;

    UpgradeLaterListener(WelcomePageActivity welcomepageactivity)
    {
        activity = welcomepageactivity;
    }
}
