/*
 * Close handler for PayActivity: any click on a view wired to it finishes the activity, with no
 * debounce and no check of which view was tapped.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 *
 * 关闭点击事件
 */
final class PayCloseClickListener implements View.OnClickListener
{
    final PayActivity activity; // 调用activity

    /**
     *
     * 构造方法，传入上下文
     * @param payActivity context
     */
    PayCloseClickListener(final PayActivity payActivity)
    {
        super();
        activity = payActivity;
    }

    @Override
    public final void onClick(final View v)
    {
        activity.finish();
    }

}
