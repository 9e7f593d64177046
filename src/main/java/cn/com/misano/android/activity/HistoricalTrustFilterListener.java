/*
 * On each click, creates and shows a new DateRangeDialog over HistoricalTrustActivity with a fixed
 * title and mode argument 2; no dialog is reused between clicks.
 */
package cn.com.misano.android.activity;

import android.view.View;
import cn.com.misano.android.view.DateRangeDialog;

final class HistoricalTrustFilterListener implements android.view.View.OnClickListener {
	@Override
	public final void onClick(View v) {
        new DateRangeDialog(activity, "\u5386\u53F2\u59D4\u6258\u7B5B\u9009", 2).show();
    }

    final HistoricalTrustActivity activity;

    HistoricalTrustFilterListener(HistoricalTrustActivity historicalTrustActivity) {
        super();
        activity = historicalTrustActivity;
    }
}
