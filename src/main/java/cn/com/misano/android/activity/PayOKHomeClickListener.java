/*
 * Handles the confirm button on PayOKActivity by switching HomeActivity to its first tab and
 * bringing it back to the front. ClickDebouncer drops rapid repeat clicks, and clicks from any
 * other view id fall through to do nothing.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.ClickDebouncer;
import cn.com.misano.android.R;

/**
 *
 * 返回首页点击事件
 */
final class PayOKHomeClickListener implements View.OnClickListener
{
    final PayOKActivity activity; // 调用activity

    /**
     *
     * 构造方法，传入上下文
     * @param payOKActivity context
     */
    PayOKHomeClickListener(final PayOKActivity payOKActivity)
    {
        super();
        activity = payOKActivity;
    }

    @Override
    public final void onClick(final View v)
    {
        // 处理快速双击
        if (ClickDebouncer.isRapidClick())
        {
            return;
        }
        Intent intent = new Intent();
        switch (v.getId())
        {
            case R.id.bt_sure_pay_ok:
                // Uses the static HomeActivity.instance, so the tab is switched on the existing
                // HomeActivity before the intent brings it forward.
                HomeActivity.instance.switchTab(0); // 首页

                Bundle bundle = new Bundle();
                bundle.putInt("fromActivity", 0);
                intent.putExtras(bundle);

                intent.setClass(activity, HomeActivity.class);
                // CLEAR_TOP together with SINGLE_TOP removes the activities above an existing
                // HomeActivity and reuses that instance rather than creating a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
