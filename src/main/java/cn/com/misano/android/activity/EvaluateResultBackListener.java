/*
 * Click listener that holds the EvaluateResultActivity. A click calls finish on it, which removes
 * the result screen from the back stack.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * Back icon of the risk level screen: closes it.
 */
final class EvaluateResultBackListener implements View.OnClickListener {

	final EvaluateResultActivity activity;

	EvaluateResultBackListener(EvaluateResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
