/*
 * Handles the two buttons of the trade password dialog. Cancel closes the dialog. Confirm sends
 * the trimmed password either to unbind a bank card or to submit a payment, depending on the
 * dialog's type.
 */
package cn.com.misano.android.view;

import android.view.View;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.BankCardsActivity;
import cn.com.misano.android.activity.PayActivity;
import cn.com.misano.android.framework.base.view.ToastHelper;

/**
 * 密码输入事件监听器
 * 1.解绑用户绑定的银行卡时需要填写交易密码
 * 2.支付时需要填写交易密码
 *
 */
final class PasswordInputClickListener implements View.OnClickListener {
	final PasswordInputDialog dialog;

	PasswordInputClickListener(final PasswordInputDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(final View view) {
		switch (view.getId()) {
		case R.id.cancel_button:
			this.dialog.dismiss();
			break;
		case R.id.ok_button:
			// A blank or all-space entry only shows a toast and keeps the dialog open, so the user
			// can type again.
			if ("".equals(this.dialog.passwordField.getText().toString()
					.trim())
					|| this.dialog.passwordField.getText().toString()
							.trim() == null) {
				ToastHelper.makeText(this.dialog.context, "请输入交易密码").show();
			} else {
				switch (this.dialog.type) {
				case 0:
					BankCardsActivity.instance
							.unbindCard(this.dialog.passwordField.getText()
									.toString().trim());
					break;
				case 1:
					PayActivity.instance.submitPayment(this.dialog.passwordField.getText().toString().trim());
					break;
				}
				// Dismisses after handing off the password for any type, including a type that
				// matched no case.
				this.dialog.dismiss();
			}
			break;
		}
	}
}
