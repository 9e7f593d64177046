/*
 * Handles the action button on PositionDetailsActivity by branching on the held position's
 * operation code, converted to a string and trimmed. Code "2" opens SellDetailActivity with the
 * PositionBean passed as a Parcelable. Code "1" has the activity send a hold-cancel request. Any
 * other code, or any other view, does nothing, and rapid repeat clicks are ignored.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import cn.com.misano.android.R;

import app.util.ClickDebouncer;

/**
 *
 * 我的持仓点击事件
 */
final class PositionDetailsClickListener implements View.OnClickListener
{
    final PositionDetailsActivity activity; // 调用activity

    /**
     *
     * 构造方法，传入上下文
     * @param positionDetailsActivity context
     */
    PositionDetailsClickListener(final PositionDetailsActivity positionDetailsActivity)
    {
        super();
        activity = positionDetailsActivity;
    }

    @Override
    public final void onClick(final View v)
    {
        // 处理快速双击
        if (ClickDebouncer.isRapidClick())
        {
            return;
        }
        Bundle bundle = new Bundle();
        switch (v.getId())
        {
            case R.id.position_details_cancel_button:

                // Trimming lets an operation of " 2" still match. equals decides the outcome, and
                // the == half can only add a match for the identical reference.
                if (activity.positionBean.getOperation().toString().trim().equals("2")
                    || ("2" == activity.positionBean.getOperation().toString().trim()))
                {
                    bundle.putParcelable("PositionBean", activity.positionBean);
                    activity.openActivityWithExtras(SellDetailActivity.class, bundle);
                }
                else if (activity.positionBean.getOperation().toString().trim().equals("1")
                    || ("1" == activity.positionBean.getOperation().toString().trim()))
                {
                    activity.requestHoldCancel();
                }
                else
                {
                    // Unknown operation codes leave the switch with no action.
                    break;
                }
                break;
            default:
                break;
        }
    }
}
