/*
 * Handles the buy button on ProductDetailsActivity and gates the purchase on session state. A
 * logged-in user whose risk level is not "-1" goes on to the pay-channel request. A logged-in user
 * with level "-1" sees the EvaluateDialog instead. A logged-out user is sent to LoginActivity with
 * fromActivity set to 2. Rapid repeat clicks and other view ids are ignored.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.ClickDebouncer;
import cn.com.misano.android.R;
import cn.com.misano.android.view.EvaluateDialog;

/**
 *
 * 购买点击事件
 */
final class ProductBuyClickListener implements View.OnClickListener
{
    final ProductDetailsActivity activity; // 调用activity

    /**
     *
     * 构造方法，传入上下文
     * @param detailsActivity context
     */
    ProductBuyClickListener(final ProductDetailsActivity detailsActivity)
    {
        super();
        activity = detailsActivity;
    }

    @Override
    public final void onClick(final View v)
    {
        // 处理快速双击
        if (ClickDebouncer.isRapidClick())
        {
            return;
        }
        switch (v.getId())
        {
            case R.id.product_details_buy:
                if (activity.sessionManager.isLoggedIn())
                {
                    // "-1" is rejected both by reference and by equals, so equals decides for any
                    // string. A null level passes both tests and reaches requestPayChannel.
                    if ("-1" != activity.sessionManager.getRiskLevel()
                        && !("-1".equals(activity.sessionManager.getRiskLevel())))
                    {
                        activity.requestPayChannel();
                    }
                    else
                    {
                        // 尚未风险测评，弹出测评对话框
                        EvaluateDialog dialog = new EvaluateDialog(activity);
                        dialog.show();
                    }
                }
                else
                {
                    Bundle bundle = new Bundle();
                    // LoginActivity receives fromActivity = 2 in its extras. This listener does
                    // nothing more after starting it, so the purchase is not resumed here.
                    bundle.putInt("fromActivity", 2);
                    Intent intent = new Intent();
                    intent.setClass(activity, LoginActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
