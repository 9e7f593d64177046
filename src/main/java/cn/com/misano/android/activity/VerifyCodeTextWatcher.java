/*
 * Watches the verification-code input on FindPasswordActivity and sets the submit button's
 * background and clickability from the code field and the account field together.
 */
package cn.com.misano.android.activity;

import cn.com.misano.android.R;
import android.text.Editable;
import android.text.TextWatcher;

final class VerifyCodeTextWatcher implements TextWatcher {
	final FindPasswordActivity activity;

	VerifyCodeTextWatcher(FindPasswordActivity findPasswordActivity) {
		activity = findPasswordActivity;
	}

	public final void afterTextChanged(Editable s) {
	}

	public final void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s,
			int start, int before, int count) {
		// The code is trimmed before its length is checked, so surrounding spaces don't count.
		String code = s.toString().trim();
		if (this.activity.currentType == this.activity.phoneType) {
			// Phone mode needs a 5-character code and an 11-character account; a 5-character code
			// with a 10-character number keeps submit grey.
			if ((code.length() == 5) && (this.activity.inputField.getText().toString().trim().length() == 11)) {
				this.activity.submitButton.setBackgroundResource(R.drawable.button_orange_normal);
				this.activity.submitButton.setClickable(true);
			} else {
				this.activity.submitButton.setBackgroundResource(R.drawable.button_gray_noraml);
				this.activity.submitButton.setClickable(false);
			}
		}
		if (this.activity.currentType == this.activity.emailType) {
			// Email mode needs a 5-character code and any non-empty account; the email text itself
			// is not validated here.
			if ((code.length() == 5) && (this.activity.inputField.getText().toString().trim().length() > 0)) {
				this.activity.submitButton.setBackgroundResource(R.drawable.button_orange_normal);
				this.activity.submitButton.setClickable(true);
			} else {
				this.activity.submitButton.setBackgroundResource(R.drawable.button_gray_noraml);
				this.activity.submitButton.setClickable(false);
			}
		}
	}
}
