/*
 * Click handler that finishes the HistoricalTrustActivity it was constructed with; the clicked
 * view is ignored, so any registered view closes the screen.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class HistoricalTrustBackListener implements android.view.View.OnClickListener {
	@Override
	public final void onClick(View v) {
        activity.finish();
    }

    final HistoricalTrustActivity activity;

    HistoricalTrustBackListener(HistoricalTrustActivity historicalTrustActivity) {
        super();
        activity = historicalTrustActivity;
    }
}
