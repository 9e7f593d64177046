/*
 * Click listener whose only action is the ClickDebouncer check; whether or not that returns early,
 * nothing else happens.
 */
package cn.com.misano.android.view;

import android.view.View;
import app.util.ClickDebouncer;

final class TransferZoneNoOpClickListener implements View.OnClickListener {

	final TransferZoneFragment fragment;

	TransferZoneNoOpClickListener(TransferZoneFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {

		if (ClickDebouncer.isRapidClick()) {
			return;
		}

	}
}
