/*
 * Handles clicks on the historical trust details screen: a click on confirmBtn, unless
 * ClickDebouncer flags it as rapid, starts SellDetailActivity with an explicit Intent carrying no
 * extras.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.view.View;
import cn.com.misano.android.R;
import app.util.ClickDebouncer;

final class HistoricalTrustDetailsClickListener implements android.view.View.OnClickListener {
	@Override
	public final void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            Intent intent = new Intent();
            // Every other view id reaches default and does nothing, so attaching this listener to
            // other views has no effect.
            switch (v.getId()) {
            default:
                break;

            case R.id.confirmBtn:
                intent.setClass(activity, SellDetailActivity.class);
                activity.startActivity(intent);
                break;
            }
        }
    }

    final HistoricalTrustDetailsActivity activity;

    HistoricalTrustDetailsClickListener(HistoricalTrustDetailsActivity historicalTrustDetailsActivity) {
        super();
        activity = historicalTrustDetailsActivity;
    }
}
