/*
 * Handles a tap on a questionnaire option. options, adapter, answer and questionIndex all belong
 * to EvaluateActivity, and this listener changes them in place.
 */
package cn.com.misano.android.activity;

import android.view.View;
import android.widget.AdapterView;

import model.CheckableItem;

/**
 * One answer a question: the tapped option is checked and its id added to the answer (ids
 * joined by ","), then the next question is shown, or the answers are sent after the last one.
 */
final class EvaluateItemClickListener implements AdapterView.OnItemClickListener {

	final EvaluateActivity activity;

	EvaluateItemClickListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CheckableItem item = (CheckableItem) activity.options.get(position);
		item.setChecked(true);
		// The adapter is notified so the tapped row redraws as checked before the screen moves on.
		activity.adapter.notifyDataSetChanged();
		// The first id gets no leading comma. With answer "" and then ids a and b, the answer
		// becomes "a" and then "a,b".
		activity.answer = "".equals(activity.answer) ? item.getId() : activity.answer + "," + item.getId();
		// questionIndex is compared before it is increased, and showQuestion then reads the
		// increased index.
		if (activity.questionIndex < activity.questions.size()) {
			activity.questionIndex++;
			activity.showQuestion();
		} else {
			activity.submitAnswers();
		}
	}
}
