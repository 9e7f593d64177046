package cn.com.misano.android.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {
	final FindPasswordActivity activity;

	PhoneTextWatcher(FindPasswordActivity findpasswordactivity) {
		activity = findpasswordactivity;
	}

	public final void afterTextChanged(Editable paramAnonymousEditable) {
	}

	public final void beforeTextChanged(CharSequence paramAnonymousCharSequence,
			int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
	}

	public final void onTextChanged(CharSequence paramAnonymousCharSequence,
			int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
		String str = paramAnonymousCharSequence.toString().trim();
		if (this.activity.currentType == this.activity.phoneType) {
			if ((str.length() == 11)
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
			this.activity.savedPhone = str;
		}
		if (this.activity.currentType == this.activity.emailType) {
			if ((str.length() > 0) && (!this.activity.emailTimerRunning)) {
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
			this.activity.savedEmail = str;
		}
	}
}
