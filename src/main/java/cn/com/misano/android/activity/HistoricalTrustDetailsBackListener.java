/*
 * Click handler that finishes the HistoricalTrustDetailsActivity given at construction on every
 * click, so any view it is attached to closes that screen.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class HistoricalTrustDetailsBackListener implements android.view.View.OnClickListener {

    final HistoricalTrustDetailsActivity activity;

    HistoricalTrustDetailsBackListener(HistoricalTrustDetailsActivity historicalTrustDetailsActivity) {
        super();
        activity = historicalTrustDetailsActivity;
    }

	@Override
	public final void onClick(View v) {
        activity.finish();
    }
}
