/*
 * Click handler that finishes the given FindPasswordActivity on any click, ignoring which view
 * fired the event.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class FindPasswordBackListener implements View.OnClickListener {
	final FindPasswordActivity activity;

	FindPasswordBackListener(FindPasswordActivity findPasswordActivity) {
		this.activity = findPasswordActivity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
