package cn.com.misano.android.activity;

import android.content.DialogInterface;

/**
 * This button only dismisses, since the dialog closes itself after any button click.
 */
final class TransferDialogCancelListener implements DialogInterface.OnClickListener {
    final SellDetailTransferListener dialogOwner;

    TransferDialogCancelListener(SellDetailTransferListener sellDetailTransferListener) {
        this.dialogOwner = sellDetailTransferListener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
