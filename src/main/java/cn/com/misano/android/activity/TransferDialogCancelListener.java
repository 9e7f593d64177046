/*
 * Dialog button handler that does nothing, so pressing it only dismisses the retry dialog built by
 * SellDetailTransferListener.
 */
package cn.com.misano.android.activity;

import android.content.DialogInterface;

final class TransferDialogCancelListener implements DialogInterface.OnClickListener {
    final SellDetailTransferListener dialogOwner;

    TransferDialogCancelListener(SellDetailTransferListener transferListener) {
        this.dialogOwner = transferListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
