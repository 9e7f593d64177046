/*
 * Dismisses the product risk dialog when its background layout or its close button is clicked;
 * clicks from other views are ignored.
 */
package cn.com.misano.android.view;

import android.view.View;

import cn.com.misano.android.R;

/**
 * 产品风险提示对话框事件监听器
 *
 */
final class ProductRiskClickListener implements View.OnClickListener {
	final ProductRiskDialog dialog;

	ProductRiskClickListener(final ProductRiskDialog dialog) {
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
