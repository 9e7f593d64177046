/*
 * Close handler for ProductDetailsActivity: a click on any view wired to it finishes the activity,
 * with no debounce and no check of the view id.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 *
 * 关闭点击事件
 */
final class ProductCloseClickListener implements View.OnClickListener
{
    final ProductDetailsActivity activity; // 调用activity

    /**
     *
     * 构造方法，传入上下文
     * @param detailsActivity context
     */
    ProductCloseClickListener(final ProductDetailsActivity detailsActivity)
    {
        super();
        activity = detailsActivity;
    }

    @Override
    public final void onClick(final View v)
    {
        activity.finish();
    }

}
