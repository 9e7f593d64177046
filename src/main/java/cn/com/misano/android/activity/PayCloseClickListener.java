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
     * @param cpayActivity context
     */
    PayCloseClickListener(final PayActivity cpayActivity)
    {
        super();
        activity = cpayActivity;
    }

    @Override
    public final void onClick(final View v)
    {
        activity.finish();
    }

}
