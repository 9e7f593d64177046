package cn.com.misano.android.activity;

import com.handmark.pulltorefresh.library.i_2;

/**
 * 持仓列表刷新监听器
 */
final class MyPositionRefreshListener implements i_2 {
    final MyPositionActivity activity;

    MyPositionRefreshListener(MyPositionActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears positions, restarts at page 1, then requests.
     */
    @Override
    public void a() {
        MyPositionActivity.clearPositions(activity);
        activity.pageNumber = 1;
        activity.requestPositions();
    }

    /**
     * Follows the same order as a(): clear first, then pageNumber plus one, then request.
     */
    @Override
    public void b() {
        MyPositionActivity.clearPositions(activity);
        activity.pageNumber += 1;
        activity.requestPositions();
    }
}
