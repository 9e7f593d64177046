package cn.com.misano.android.activity;

import com.handmark.pulltorefresh.library.i_2;

final class HistoricalTrustRefreshListener implements i_2 {
    @Override
	public final void a() {
        activity.prepareRefresh();
        activity.page = 1;
        activity.loadData();
    }

    @Override
	public final void b() {
        activity.prepareRefresh();
        activity.page++;
        activity.loadData();
    }

    final HistoricalTrustActivity activity;

    HistoricalTrustRefreshListener(HistoricalTrustActivity historicaltrustactivity) {
        super();
        activity = historicaltrustactivity;
    }
}
