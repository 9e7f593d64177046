package cn.com.misano.android.activity;

import com.handmark.pulltorefresh.library.i_2;

/**
 *
 * 刷新监听器
 */
final class PublicNoticeRefreshListener implements i_2
{
    final PublicNoticeActivity activity; // 调用activity

    /**
     *
     * 构造方法，传入上下文
     * @param cPublicNoticeActivity context
     */
    PublicNoticeRefreshListener(final PublicNoticeActivity cPublicNoticeActivity)
    {
        super();
        activity = cPublicNoticeActivity;
    }

    @Override
    public final void a() // 下拉刷新
    {
        activity.showLoading();
        activity.pageIndex = 1;
        activity.requestNotices();
    }
    @Override
    public final void b() // 上拉加载
    {
        activity.showLoading();
        activity.pageIndex++;
        activity.requestNotices();
    }
}
