/*
 * Drives paging for PublicNoticeActivity's pull-to-refresh list. Pulling down resets pageIndex to
 * 1, and pulling up advances it by one. Both clear firstLoad before calling requestNotices.
 */
package cn.com.misano.android.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 *
 * 刷新监听器
 */
final class PublicNoticeRefreshListener implements PullToRefreshBase.OnRefreshListener2
{
    final PublicNoticeActivity activity; // 调用activity

    /**
     *
     * 构造方法，传入上下文
     * @param publicNoticeActivity context
     */
    PublicNoticeRefreshListener(final PublicNoticeActivity publicNoticeActivity)
    {
        super();
        activity = publicNoticeActivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase refreshView) // 下拉刷新
    {
        activity.firstLoad = false;
        activity.pageIndex = 1;
        activity.requestNotices();
    }
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView) // 上拉加载
    {
        activity.firstLoad = false;
        // pageIndex is incremented before the request, so after page 1 a pull-up asks for page 2.
        activity.pageIndex++;
        activity.requestNotices();
    }
}
