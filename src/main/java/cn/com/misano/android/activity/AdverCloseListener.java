/*
 * Close button of the advert screen: a tap passes control to AdverActivity.openNextScreen for the
 * same activity.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class AdverCloseListener
implements android.view.View.OnClickListener
{
    
    @Override
    public final void onClick(View v)
    {
        AdverActivity.openNextScreen(activity);
    }
    
    final AdverActivity activity;
    
    AdverCloseListener(AdverActivity adveractivity)
    {
        activity = adveractivity;
    }
}
