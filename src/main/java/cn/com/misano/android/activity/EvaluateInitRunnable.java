/*
 * Fills EvaluateActivity's views from its current question and options. It builds a new
 * CheckableAdapter on every run, so the list shows activity.options as they are at that moment.
 */
package cn.com.misano.android.activity;

import adapter2.CheckableAdapter;

/**
 * Shows the current question and its options.
 */
final class EvaluateInitRunnable implements Runnable {

	final EvaluateActivity activity;

	EvaluateInitRunnable(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.questionText.setText(activity.question.getQuestion());
		activity.adapter = new CheckableAdapter(activity, activity.options);
		activity.listView.setAdapter(activity.adapter);
	}
}
