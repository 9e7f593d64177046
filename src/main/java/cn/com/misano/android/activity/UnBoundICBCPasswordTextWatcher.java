/*
 * Text watcher on the password field that enables the submit button only when both this field and
 * codeEdit hold exactly six characters. It switches the button's background between the enabled
 * and disabled drawables to match.
 */
package cn.com.misano.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.misano.android.R;

/**
 * @description：交易密码监听器 
 */
final class UnBoundICBCPasswordTextWatcher implements TextWatcher {
	/**
	 * 解绑工行卡活动
	 */
	final UnBoundICBCActivity activity;

	/**
	 * 构造交易密码监听器 
	 * 
	 * @param unBoundICBCActivity 解绑工行卡活动
	 */
	UnBoundICBCPasswordTextWatcher(UnBoundICBCActivity unBoundICBCActivity) {
		this.activity = unBoundICBCActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		String text = s.toString();
		// An empty field returns early, so the button keeps its previous state.
		if (0 == text.length()) {
			return;
		}

		// A six-character password with a five-character code leaves submit disabled.
		if (6 == this.activity.codeEdit.getText().toString().length()
				&& 6 == text.length()) {
			this.activity.submitButton.setEnabled(true);
			this.activity.submitButton
					.setBackgroundResource(R.drawable.common_login_button_bg);
		} else {
			this.activity.submitButton.setEnabled(false);
			this.activity.submitButton
					.setBackgroundResource(R.drawable.common_login_button_disabled_bg);
		}
	}
}
