/*
 * Watches the account input on FindPasswordActivity. On every text change it enables or disables
 * the verify-code button for the current mode and stores the trimmed text as savedPhone or
 * savedEmail. Only onTextChanged does work; the other two callbacks are empty.
 */
package cn.com.misano.android.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {
	final FindPasswordActivity activity;

	PhoneTextWatcher(FindPasswordActivity findPasswordActivity) {
		activity = findPasswordActivity;
	}

	public final void afterTextChanged(Editable s) {
	}

	public final void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s,
			int start, int before, int count) {
		String text = s.toString().trim();
		if (this.activity.currentType == this.activity.phoneType) {
			// In phone mode the button is enabled only for exactly 11 trimmed characters with no
			// phone countdown running; 10 or 12 characters leave it grey and unclickable.
			if ((text.length() == 11)
					&& (!this.activity.phoneTimerRunning)) {
				this.activity.phoneCodeButton.setBackgroundColor(Color
						.parseColor("#FF6801"));
				this.activity.phoneCodeButton.setClickable(true);
				this.activity.phoneCodeButton.setEnabled(true);
			} else {
				this.activity.phoneCodeButton.setBackgroundColor(Color
						.parseColor("#818283"));
				this.activity.phoneCodeButton.setClickable(false);
				this.activity.phoneCodeButton.setEnabled(false);
			}
			this.activity.savedPhone = text;
		}
		if (this.activity.currentType == this.activity.emailType) {
			// In email mode any non-empty text is enough, provided the email countdown is not
			// running.
			if ((text.length() > 0) && (!this.activity.emailTimerRunning)) {
				this.activity.emailCodeButton.setBackgroundColor(Color
						.parseColor("#FF6801"));
				this.activity.emailCodeButton.setClickable(true);
				this.activity.emailCodeButton.setEnabled(true);
			} else {
				this.activity.emailCodeButton.setBackgroundColor(Color
						.parseColor("#818283"));
				this.activity.emailCodeButton.setClickable(false);
				this.activity.emailCodeButton.setEnabled(false);
			}
			this.activity.savedEmail = text;
		}
	}
}
