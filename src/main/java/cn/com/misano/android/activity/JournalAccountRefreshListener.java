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
     * Ends the first-load state (the reply then ends the pull), restarts at page 1, then requests.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.firstLoad = false;
        activity.page = 1;
        activity.requestJournal();
    }

    /**
     * Follows the same order as onPullDownToRefresh: first-load off, then page plus one, then request.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.firstLoad = false;
        activity.page += 1;
        activity.requestJournal();
    }
}
