/*
 * Opens the pending or historical trust list from MyTrustActivity's header after ClickDebouncer
 * drops rapid repeats. Any other view id opens nothing.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.view.View;

import cn.com.misano.android.R;
import app.util.ClickDebouncer;

/**
 * MyTrustActivity - 点击监听器
 */
final class MyTrustClickListener implements View.OnClickListener {
    final MyTrustActivity activity;

    MyTrustClickListener(MyTrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        // A fresh Intent per tap gets CurrentTrustActivity or HistoricalTrustActivity as its
        // target and carries no extras.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_header_trust_pending:
                intent.setClass(activity, CurrentTrustActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.ll_header_trust_history:
                intent.setClass(activity, HistoricalTrustActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
