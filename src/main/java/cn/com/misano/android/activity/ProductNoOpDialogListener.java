/*
 * Dialog button handler for ProductDetailsActivity that does nothing on click; the activity it
 * holds is never read.
 */
package cn.com.misano.android.activity;

import android.content.DialogInterface;

final class ProductNoOpDialogListener implements DialogInterface.OnClickListener
{
    final ProductDetailsActivity activity; // 调用activity

    ProductNoOpDialogListener(final ProductDetailsActivity detailsActivity)
    {
        super();
        activity = detailsActivity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
