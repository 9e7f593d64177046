/*
 * Moves the branch picker from the city level to the branch level. The tapped city, together with
 * the province and OutOfGoldBean held by the activity, is packed as parcelables and handed to
 * BranchBranchActivity.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import model.BranchCityBean;

final class BranchCityItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // position is used directly as the index into cities, so this list has no header row,
        // unlike the branch list.
        BranchCityBean city = (BranchCityBean)activity.cities.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BranchCityBean", city);
        bundle.putParcelable("BranchProvinceBean", activity.province);
        bundle.putParcelable("OutOfGoldBean", activity.outOfGold);
        activity.openActivityWithExtras(BranchBranchActivity.class, bundle);
    }
    
    final BranchCityActivity activity;
    
    BranchCityItemClickListener(BranchCityActivity branchCityActivity)
    {
        activity = branchCityActivity;
    }
}
