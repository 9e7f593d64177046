package cn.com.misano.android.activity;

import com.handmark.pulltorefresh.library.i_2;

final class HelpRefreshListener implements i_2 {
	@Override
	public final void a() {
		activity.prepareRefresh();
		activity.page = 1;
        activity.loadData();
	}

	@Override
	public final void b() {
        activity.prepareRefresh();
		activity.page += 1;
        activity.loadData();
	}

	final HelpActivity activity;

    HelpRefreshListener(HelpActivity helpactivity)
    {
        super();
        activity = helpactivity;
    }
}
