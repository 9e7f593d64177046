/*
 * Dialog button listener whose onClick does nothing; it stores the AccountClickListener it was
 * built with but never reads it.
 */
package cn.com.misano.android.view;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements
		DialogInterface.OnClickListener {

	final AccountClickListener listener;

	NoOpDialogClickListener(AccountClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// 空操作
	}
}
