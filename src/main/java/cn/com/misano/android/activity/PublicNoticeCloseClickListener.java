/*
 * Close handler for PublicNoticeActivity: a click on any view wired to it finishes the activity,
 * with no debounce and no check of the view id.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 *
 * 关闭点击事件
 */
final class PublicNoticeCloseClickListener implements View.OnClickListener
{
    final PublicNoticeActivity activity; // 调用activity

    /**
     *
     * 构造方法，传入上下文
     * @param publicNoticeActivity context
     */
    PublicNoticeCloseClickListener(final PublicNoticeActivity publicNoticeActivity)
    {
        super();
        activity = publicNoticeActivity;
    }

    @Override
    public final void onClick(final View v)
    {
        activity.finish();
    }

}
