/*
 * Button of the forced-upgrade dialog on the welcome page: it starts the download of the new
 * version unless versionInfo's Android URL is the empty string.
 */
package cn.com.misano.android.activity;

import android.content.DialogInterface;

final class ForceUpgradeListener
implements android.content.DialogInterface.OnClickListener
{

    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if (!"".equals(activity.versionInfo.getAndroidUrl()))
            activity.startDownload();
    }
    
    final WelcomePageActivity activity;
    
    ForceUpgradeListener(WelcomePageActivity welcomepageactivity)
    {
        activity = welcomepageactivity;
    }
}
