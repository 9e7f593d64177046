/*
 * First step of the branch picker. The tapped province and the activity's OutOfGoldBean go into a
 * Bundle, and BranchCityActivity is opened with it; that screen's item listener then passes both
 * on to the branch list.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import model.BranchProvinceBean;

final class BranchProvinceItemClickListener
implements android.widget.AdapterView.OnItemClickListener
{

    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // position is used directly as the index into provinces.
        BranchProvinceBean province = (BranchProvinceBean)activity.provinces.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BranchProvinceBean", province);
        bundle.putParcelable("OutOfGoldBean", activity.outOfGold);
        activity.openActivityWithExtras(BranchCityActivity.class, bundle);
    }
    
    final BranchProvinceActivity activity;
    
    BranchProvinceItemClickListener(BranchProvinceActivity branchProvinceActivity)
    {
        activity = branchProvinceActivity;
    }
}
