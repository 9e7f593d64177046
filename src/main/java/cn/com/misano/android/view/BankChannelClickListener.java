/*
 * Routes a tap on a bank channel row to the screen that opened the dialog, chosen by the dialog's
 * type, and then closes the dialog.
 */
package cn.com.misano.android.view;

import android.view.View;
import android.widget.AdapterView;

import cn.com.misano.android.activity.BoundBankCardActivity;
import cn.com.misano.android.activity.IntoGoldActivity;
import model.BankChannel;

/**
 * 银行渠道选择事件监听器
 *
 */
final class BankChannelClickListener implements AdapterView.OnItemClickListener {
	final BankChannelDialog dialog;

	BankChannelClickListener(final BankChannelDialog dialog) {
		this.dialog = dialog;
	}

	public final void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		// The row position indexes the same list that the dialog's adapter shows, so every item in
		// it has to be a BankChannel or this cast fails.
		final BankChannel channel = (BankChannel) this.dialog.items
				.get(position);
		switch (this.dialog.type) {
		case 0:
			BoundBankCardActivity.current.showChannelInfo(channel);
			break;
		case 1:
			IntoGoldActivity.instance.showChannel(channel);
			break;
		}
		// Runs for every type, so a type other than 0 or 1 just closes the dialog without passing
		// the channel on.
		this.dialog.dismiss();
	}
}
