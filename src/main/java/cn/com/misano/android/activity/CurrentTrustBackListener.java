/*
 * Click listener that closes CurrentTrustActivity by calling finish on it; it keeps no state of
 * its own.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class CurrentTrustBackListener implements View.OnClickListener {

	final CurrentTrustActivity activity;

	CurrentTrustBackListener(CurrentTrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
