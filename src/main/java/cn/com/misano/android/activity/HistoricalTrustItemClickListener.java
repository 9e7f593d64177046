/*
 * Opens HistoricalTrustDetailsActivity for a tapped row, passing its DelegateBean as a Parcelable
 * extra under the key CurrentDelegateBean.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import model.DelegateBean;

final class HistoricalTrustItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while items is empty, for example when the list shows only headers.
        if (activity.items.size() > 0) {
            // List header rows are subtracted from the adapter position; with two headers,
            // position 2 maps to items index 0.
            DelegateBean delegateBean = (DelegateBean) activity.items.get(position - ((ListView) parent).getHeaderViewsCount());
            Bundle bundle = new Bundle();
            bundle.putParcelable("CurrentDelegateBean", delegateBean);
            activity.openActivityWithExtras(HistoricalTrustDetailsActivity.class, bundle);
        }
    }

    final HistoricalTrustActivity activity;

    HistoricalTrustItemClickListener(HistoricalTrustActivity historicalTrustActivity) {
        super();
        activity = historicalTrustActivity;
    }
}
