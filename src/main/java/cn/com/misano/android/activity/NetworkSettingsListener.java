/*
 * Dialog button that opens the system Settings screen and then finishes WelcomePageActivity.
 */
package cn.com.misano.android.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class NetworkSettingsListener
implements android.content.DialogInterface.OnClickListener
{

    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // "android.settings.SETTINGS" is the action of Settings.ACTION_SETTINGS. Because the page
        // finishes afterwards, coming back from Settings does not return to the welcome page.
        Intent intent = new Intent("android.settings.SETTINGS");
        activity.startActivity(intent);
        activity.finish();
    }
    
    final WelcomePageActivity activity;
    
    NetworkSettingsListener(WelcomePageActivity welcomepageactivity)
    {
        activity = welcomepageactivity;
    }
}
