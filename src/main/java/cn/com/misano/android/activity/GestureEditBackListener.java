/*
 * Click handler that finishes the GestureEditActivity and then, if an SAccountActivity instance is
 * live, asks it to refresh its gesture state.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class GestureEditBackListener implements View.OnClickListener {
	final GestureEditActivity activity;

	GestureEditBackListener(GestureEditActivity gestureEditActivity) {
		activity = gestureEditActivity;
	}

	public final void onClick(View v) {
		activity.finish();
		if (SAccountActivity.instance != null)
			SAccountActivity.instance.refreshGestureState();
	}
}
