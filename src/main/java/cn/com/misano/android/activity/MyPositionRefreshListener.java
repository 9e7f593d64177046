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
     * Clears positions, restarts at page 1, then requests.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        MyPositionActivity.clearPositions(activity);
        activity.pageNumber = 1;
        activity.requestPositions();
    }

    /**
     * Follows the same order as onPullDownToRefresh: clear first, then pageNumber plus one, then request.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        MyPositionActivity.clearPositions(activity);
        activity.pageNumber += 1;
        activity.requestPositions();
    }
}
