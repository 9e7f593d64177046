/*
 * Back button of the city list in the branch picker: a tap finishes BranchCityActivity and passes
 * nothing back.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class BranchCityCloseListener
implements android.view.View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
    
    final BranchCityActivity activity;
    
    BranchCityCloseListener(BranchCityActivity branchCityActivity)
    {
        activity = branchCityActivity;
    }
}
