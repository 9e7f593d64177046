/*
 * Opens GoldHisDetailActivity for the tapped row of GoldHisActivity's list, passing the
 * GoldHisBean as a Serializable extra under the key GoldHisBean.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import model.GoldHisBean;

final class GoldHisItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.items.size() > 0) {
            // The adapter position counts header rows, so they are subtracted; with one header,
            // position 3 maps to items index 2.
            GoldHisBean bean = (GoldHisBean)activity.items.get(position - ((ListView) parent).getHeaderViewsCount());
            Bundle bundle = new Bundle();
            bundle.putSerializable("GoldHisBean", bean);
            activity.openActivityWithExtras(GoldHisDetailActivity.class, bundle);
        }
    }

    final GoldHisActivity activity;

    GoldHisItemClickListener(GoldHisActivity goldHisActivity) {
        super();
        activity = goldHisActivity;
    }
}
