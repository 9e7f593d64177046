/*
 * Back button of the bind-card form: a tap finishes BoundBankCardActivity, and this listener
 * submits nothing.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class BoundBankCardCloseListener
implements android.view.View.OnClickListener
{

    
    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final BoundBankCardActivity activity;

    BoundBankCardCloseListener(BoundBankCardActivity boundBankCardActivity)
    {
        activity = boundBankCardActivity;
    }
}
