/*
 * Watches the password field and enables the confirm button, with its active background, only when
 * the trimmed text is exactly six characters long.
 */
package cn.com.misano.android.view;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.misano.android.R;

/**
 * 密码长度监听器
 *
 */
final class PasswordLengthWatcher implements TextWatcher {
	final PasswordInputDialog dialog;
	
	PasswordLengthWatcher(final PasswordInputDialog dialog) {
		this.dialog = dialog;
	}

	public final void beforeTextChanged(final CharSequence s,
			final int start, final int count, final int after) {

	}

	public final void onTextChanged(final CharSequence s,
			final int start, final int before,
			final int count) {
		final String text = s.toString().trim();
		// An empty field changes nothing, so the button keeps whatever state it had. Lengths 1 to
		// 5 grey it out and disable it; for example, deleting one digit from 123456 disables it
		// again.
		if (text.length() != 0) {
			if (text.length() == 6) {
				this.dialog.confirmButton
						.setBackgroundResource(R.drawable.shape_button);
				this.dialog.confirmButton.setEnabled(true);
			} else {
				this.dialog.confirmButton
						.setBackgroundResource(R.drawable.shape_button_2s);
				this.dialog.confirmButton.setEnabled(false);
			}
		}
	}

	public final void afterTextChanged(final Editable s) {

	}
}
