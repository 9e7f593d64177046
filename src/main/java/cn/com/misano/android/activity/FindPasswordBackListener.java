package cn.com.misano.android.activity;

import android.view.View;

final class FindPasswordBackListener implements View.OnClickListener {
	final FindPasswordActivity activity;

	FindPasswordBackListener(FindPasswordActivity findpasswordactivity) {
		this.activity = findpasswordactivity;
	}

	public final void onClick(View paramAnonymousView) {
		activity.finish();
	}
}
