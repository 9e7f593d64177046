/*
 * Dialog button handler that retries loading the product detail by calling loadDetail on the
 * activity reached through the SellDetailTransferListener that built the dialog.
 */
package cn.com.misano.android.activity;

import android.content.DialogInterface;

final class TransferDialogConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    final SellDetailTransferListener dialogOwner;

    TransferDialogConfirmListener(SellDetailTransferListener transferListener) {
        this.dialogOwner = transferListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialogOwner.activity.loadDetail();
    }
}
