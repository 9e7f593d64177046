/*
 * Click listener whose only action is the ClickDebouncer check; whether or not that returns early,
 * nothing else happens.
 */
package cn.com.misano.android.view;

import android.view.View;
import app.util.ClickDebouncer;

final class WaresListNoOpClickListener implements View.OnClickListener {

	final WaresListFragment fragment;

	WaresListNoOpClickListener(WaresListFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {

		if (ClickDebouncer.isRapidClick()) {
			return;
		}

	}

}
