/*
 * Handles the unbind button on the bank card list and ignores taps that ClickDebouncer reports as
 * too rapid. Only the first card in the activity's cards list is looked at. A card with bank code
 * "0002" is passed as a parcelable to UnBoundICBCActivity; any other card opens a
 * PasswordInputDialog instead.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.misano.android.R;
import cn.com.misano.android.view.PasswordInputDialog;
import model.BankCardInfo;
import app.util.ClickDebouncer;

/**
 * Unbind button on the bank card list.
 */
final class BankCardsClickListener 
implements android.view.View.OnClickListener
{
    
    @Override
    public final void onClick(View v)
    {
        if (!ClickDebouncer.isRapidClick()) {
            switch (v.getId()) {
                case R.id.unbind_card_button: {
                    // The list must hold at least one card at this point, because index 0 is read
                    // without a size check.
                    if ("0002".equals(activity.cards.get(0).getBankCode())) {
                        BankCardInfo card = activity.cards.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("BoundedBankCardBean",card);
                        activity.openActivityWithExtras(UnBoundICBCActivity.class, bundle);
                    } else {
                        PasswordInputDialog dialog = new PasswordInputDialog(activity,0);
                        dialog.show();
                    }
                    break;
                }
            }
        }
    }
    
    final BankCardsActivity activity;

    BankCardsClickListener(BankCardsActivity bankCardsActivity)
    {
        activity = bankCardsActivity;
    }
}
