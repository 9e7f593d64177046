/*
 * Back button of the bank card list: a tap finishes BankCardsActivity and sends no request.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class BankCardsCloseListener implements android.view.View.OnClickListener {

    
    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
    
    final BankCardsActivity activity;
    
    BankCardsCloseListener(BankCardsActivity bankCardsActivity)
    {
        activity = bankCardsActivity;
    }
}
