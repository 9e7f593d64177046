/*
 * One listener serves both result buttons, told apart by view id. ClickDebouncer drops rapid
 * repeat clicks before any intent is built. An id that matches neither case does nothing.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.ClickDebouncer;
import cn.com.misano.android.R;

/**
 * Buttons of the risk level screen: back to the first home tab, or take the questionnaire again.
 */
final class EvaluateResultClickListener implements View.OnClickListener {

	final EvaluateResultActivity activity;

	EvaluateResultClickListener(EvaluateResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.evaluaterresualt_btn_returnhome:
			// The home screen's tab is switched through its static instance before HomeActivity is
			// brought forward with "fromActivity" set to 0.
			HomeActivity.instance.switchTab(0);
			Bundle bundle = new Bundle();
			bundle.putInt("fromActivity", 0);
			intent.putExtras(bundle);
			intent.setClass(activity, HomeActivity.class);
			// CLEAR_TOP together with SINGLE_TOP reuses a HomeActivity already in the task and
			// closes the screens above it, instead of creating a new home screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
			break;
		case R.id.evaluaterresualt_btn_retry:
			intent.setClass(activity, EvaluateActivity.class);
			activity.startActivity(intent);
			// The retry path finishes this screen, so the new questionnaire replaces it in the
			// back stack.
			activity.finish();
			break;
		}
	}
}
