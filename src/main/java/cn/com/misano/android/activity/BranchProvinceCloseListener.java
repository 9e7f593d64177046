package cn.com.misano.android.activity;

import android.view.View;

/**
 * Close button that finishes the province list.
 */
final class BranchProvinceCloseListener
implements android.view.View.OnClickListener
{

    

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final BranchProvinceActivity activity;

    BranchProvinceCloseListener(BranchProvinceActivity branchProvinceActivity)
    {
        activity = branchProvinceActivity;
    }
}
