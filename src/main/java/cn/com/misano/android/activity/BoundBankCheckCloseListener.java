/*
 * Back button of the code-verification screen: a tap finishes BoundBankCheckActivity and sends no
 * request.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class BoundBankCheckCloseListener
implements android.view.View.OnClickListener
{

    final BoundBankCheckActivity activity;

    
    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    BoundBankCheckCloseListener(BoundBankCheckActivity boundBankCheckActivity)
    {
        activity = boundBankCheckActivity;
    }
}
