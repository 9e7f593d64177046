/*
 * Handles a tap on the welcome page's advert. When the advert has a usable URL, it stops the
 * page's timers, opens AdverActivity with that URL under the key "url", and closes the welcome
 * page.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;

final class AdClickListener
implements View.OnClickListener
{
    
    @Override
    public final void onClick(View v)
    {
        // The tap does nothing if adInfo is null, if its URL is null, or if the URL is blank after
        // trimming.
        if ((activity.adInfo != null) && (activity.adInfo.getAdurl() != null)
                && !"".equals(activity.adInfo.getAdurl().toString().trim())) {
            activity.cancelTimers();
            Bundle bundle = new Bundle();
            bundle.putString("url", activity.adInfo.getAdurl().toString().trim());
            activity.openActivityWithExtras(AdverActivity.class, bundle);
            activity.finish();
        }
    }
    
    final WelcomePageActivity activity;
    
    AdClickListener(WelcomePageActivity welcomepageactivity)
    {
        activity = welcomepageactivity;
    }
}
