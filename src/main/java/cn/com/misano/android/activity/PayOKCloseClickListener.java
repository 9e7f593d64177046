/*
 * Close handler for PayOKActivity: any click on a view wired to it finishes the activity, with no
 * debounce and no check of which view was clicked.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 *
 * 关闭点击事件
 */
final class PayOKCloseClickListener implements View.OnClickListener
{
    final PayOKActivity activity; // 调用activity

    /**
     *
     * 构造方法，传入上下文
     * @param payOKActivity context
     */
    PayOKCloseClickListener(final PayOKActivity payOKActivity)
    {
        super();
        activity = payOKActivity;
    }

    @Override
    public final void onClick(final View v)
    {
        activity.finish();
    }

}
