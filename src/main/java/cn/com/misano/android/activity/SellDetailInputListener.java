/*
 * Opens InputActivity with fromFlag 1 and request code 1; SellDetailTransferListener uses 0 for
 * both, which keeps the two launches apart.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;

final class SellDetailInputListener implements View.OnClickListener {
    final SellDetailActivity activity;

    SellDetailInputListener(SellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("fromFlag", 1);
        this.activity.openActivityWithRequest(InputActivity.class, bundle, 1);
    }
}
