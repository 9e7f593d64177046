/*
 * Opens MyPositionActivity from the home screen when the session is logged in, and otherwise opens
 * LoginActivity instead.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 首页 - 持仓导航点击监听器
 */
final class PositionNavClickListener implements View.OnClickListener {
    final HomeActivity activity;

    PositionNavClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sessionManager.isLoggedIn()) {
            Intent intent = new Intent(activity, MyPositionActivity.class);
            activity.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            // The login screen gets an int extra fromActivity of 1, and the position screen is not
            // opened on this path.
            bundle.putInt("fromActivity", 1);
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
