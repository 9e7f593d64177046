package cn.com.misano.android.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 持仓列表刷新监听器
 */
final class MyPositionRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final MyPositionActivity activity;

    MyPositionRefreshListener(MyPositionActivity activity) {
        this.activity = activity;
    }

    /**
     * Ends the first-load state, restarts at page 1, then requests; the reply replaces the rows.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.firstLoad = false;
        activity.pageNumber = 1;
        activity.requestPositions();
    }

    /**
     * Follows the same order as onPullDownToRefresh: first-load state off, then pageNumber plus one,
     * then request; the reply's rows are appended.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.firstLoad = false;
        activity.pageNumber += 1;
        activity.requestPositions();
    }
}
