/*
 * Back button of the branch list: a tap finishes BranchBranchActivity without choosing a branch.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class BranchCloseListener 
implements android.view.View.OnClickListener
{

    

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final BranchBranchActivity activity;

    BranchCloseListener(BranchBranchActivity branchBranchActivity)
    {
        activity = branchBranchActivity;
    }
}
