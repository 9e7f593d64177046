package cn.com.misano.android.activity;

import cn.com.misano.android.R;
import android.text.Editable;
import android.text.TextWatcher;

final class VerifyCodeTextWatcher implements TextWatcher {
	final FindPasswordActivity activity;

	VerifyCodeTextWatcher(FindPasswordActivity findpasswordactivity) {
		activity = findpasswordactivity;
	}

	public final void afterTextChanged(Editable paramAnonymousEditable) {
	}

	public final void beforeTextChanged(CharSequence paramAnonymousCharSequence,
			int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
	}

	public final void onTextChanged(CharSequence s,
			int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
		String str = s.toString().trim();
		if (this.activity.currentType == this.activity.phoneType) {
			if ((str.length() == 5) && (this.activity.inputField.getText().toString().trim().length() == 11)) {
				this.activity.submitButton.setBackgroundResource(R.drawable.button_orange_normal);
				this.activity.submitButton.setClickable(true);
			} else {
				this.activity.submitButton.setBackgroundResource(R.drawable.button_gray_noraml);
				this.activity.submitButton.setClickable(false);
			}
		}
		if (this.activity.currentType == this.activity.emailType) {
			if ((str.length() == 5) && (this.activity.inputField.getText().toString().trim().length() > 0)) {
				this.activity.submitButton.setBackgroundResource(R.drawable.button_orange_normal);
				this.activity.submitButton.setClickable(true);
			} else {
				this.activity.submitButton.setBackgroundResource(R.drawable.button_gray_noraml);
				this.activity.submitButton.setClickable(false);
			}
		}
	}
}
