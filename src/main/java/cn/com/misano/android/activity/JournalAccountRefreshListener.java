package cn.com.misano.android.activity;

import com.handmark.pulltorefresh.library.i_2;

/**
 * 资金流水 - 下拉刷新/上拉加载监听
 */
final class JournalAccountRefreshListener implements i_2 {
    final JournalAccountActivity activity;

    JournalAccountRefreshListener(JournalAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears records, restarts at page 1, then requests.
     */
    @Override
    public void a() {
        JournalAccountActivity.clearRecords(activity);
        activity.page = 1;
        activity.requestJournal();
    }

    /**
     * Follows the same order as a(): clear first, then page plus one, then request.
     */
    @Override
    public void b() {
        JournalAccountActivity.clearRecords(activity);
        activity.page += 1;
        activity.requestJournal();
    }
}
