package cn.com.misano.android.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 资金流水 - 下拉刷新/上拉加载监听
 */
final class JournalAccountRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final JournalAccountActivity activity;

    JournalAccountRefreshListener(JournalAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears records, restarts at page 1, then requests.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        JournalAccountActivity.clearRecords(activity);
        activity.page = 1;
        activity.requestJournal();
    }

    /**
     * Follows the same order as onPullDownToRefresh: clear first, then page plus one, then request.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        JournalAccountActivity.clearRecords(activity);
        activity.page += 1;
        activity.requestJournal();
    }
}
