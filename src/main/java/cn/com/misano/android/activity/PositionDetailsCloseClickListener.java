/*
 * Close handler for PositionDetailsActivity: a click on any view wired to it simply finishes the
 * activity, with no debounce and no check of the view id.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 *
 * 关闭点击事件
 */
final class PositionDetailsCloseClickListener implements View.OnClickListener
{
    final PositionDetailsActivity activity; // 调用activity

    /**
     *
     * 构造方法，传入上下文
     * @param positionDetailsActivity context
     */
    PositionDetailsCloseClickListener(final PositionDetailsActivity positionDetailsActivity)
    {
        super();
        activity = positionDetailsActivity;
    }

    @Override
    public final void onClick(final View v)
    {
        activity.finish();
    }

}
