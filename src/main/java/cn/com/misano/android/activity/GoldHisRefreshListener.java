package cn.com.misano.android.activity;

import com.handmark.pulltorefresh.library.i_2;

final class GoldHisRefreshListener implements i_2 {
	@Override
	public final void a() {
		activity.prepareRefresh();
		activity.pageNumber = 1;
        activity.loadHistory();
	}

	@Override
	public final void b() {
        activity.prepareRefresh();
		activity.pageNumber += 1;
        activity.loadHistory();
	}

    final GoldHisActivity activity;

    GoldHisRefreshListener(GoldHisActivity goldhisactivity) {
        super();
        activity = goldhisactivity;
    }
}
