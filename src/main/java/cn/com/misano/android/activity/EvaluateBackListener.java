/*
 * Click listener that holds the EvaluateActivity. onClick only calls finish, so submitAnswers is
 * never reached from the back icon.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * Back icon of the risk questionnaire: closes it.
 */
final class EvaluateBackListener implements View.OnClickListener {

	final EvaluateActivity activity;

	EvaluateBackListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
