/*
 * Last step of the branch picker: the tapped branch and the carried OutOfGoldBean are passed to
 * OutOfGoldActivity.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import model.BranchBean;

final class BranchItemClickListener implements android.widget.AdapterView.OnItemClickListener{

    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // A tap on an empty branches list is ignored. Otherwise the adapter position is one ahead
        // of the list index: tapping position 2 reads branches.get(1), the second branch.
        if (activity.branches.size() > 0) {
            // position 0 is the list header
            BranchBean branch = activity.branches.get(position-1);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("BranchBean", branch);
            bundle.putParcelable("OutOfGoldBean", activity.outOfGoldBean);
            intent.putExtras(bundle);
            intent.setClass(activity, OutOfGoldActivity.class);
            // An OutOfGoldActivity already in the task is reused, and the activities above it
            // are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
    
    final BranchBranchActivity activity;
    
    BranchItemClickListener(BranchBranchActivity branchBranchActivity)
    {
        activity = branchBranchActivity;
    }
}
