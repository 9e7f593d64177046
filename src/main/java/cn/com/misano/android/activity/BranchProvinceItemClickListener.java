package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import model.BranchProvinceBean;

/**
 * Opens the city list for the tapped province.
 */
final class BranchProvinceItemClickListener
implements android.widget.AdapterView.OnItemClickListener
{

    
    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Positions map directly to provinces, with no header offset.
        BranchProvinceBean branchprovincebean = (BranchProvinceBean)activity.provinces.get(i);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BranchProvinceBean", branchprovincebean);
        // OutOfGoldBean is forwarded so it reaches the branch screen through the city list.
        bundle.putParcelable("OutOfGoldBean", activity.outOfGold);
        activity.openActivityWithExtras(BranchCityActivity.class, bundle);
    }
    
    final BranchProvinceActivity activity;
    
    BranchProvinceItemClickListener(BranchProvinceActivity branchprovinceactivity)
    {
        activity = branchprovinceactivity;
    }
}
