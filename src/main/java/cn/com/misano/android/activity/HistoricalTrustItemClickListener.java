package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import model.DelegateBean;

final class HistoricalTrustItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if (activity.items.size() > 0) {
            DelegateBean delegatebean = (DelegateBean) activity.items.get(i - ((ListView) adapterview).getHeaderViewsCount());
            Bundle bundle = new Bundle();
            bundle.putParcelable("CurrentDelegateBean", delegatebean);
            activity.openActivityWithExtras(HistoricalTrustDetailsActivity.class, bundle);
        }
    }

    final HistoricalTrustActivity activity;

    HistoricalTrustItemClickListener(HistoricalTrustActivity historicaltrustactivity) {
        super();
        activity = historicaltrustactivity;
    }
}
