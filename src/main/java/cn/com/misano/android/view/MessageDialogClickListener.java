/*
 * Dismisses the message dialog when its background layout or its close button is clicked; clicks
 * from other views are ignored.
 */
package cn.com.misano.android.view;

import android.view.View;

import cn.com.misano.android.R;

/**
 * 消息提示弹底事件监听器
 *
 */
final class MessageDialogClickListener implements View.OnClickListener {
	final MessageDialog dialog;

	MessageDialogClickListener(final MessageDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(final View view) {
		switch (view.getId()) {
		case R.id.message_root_layout:
			this.dialog.dismiss();
			break;
		case R.id.close_msg_dialog_btn:
			this.dialog.dismiss();
			break;
		}
	}
}
