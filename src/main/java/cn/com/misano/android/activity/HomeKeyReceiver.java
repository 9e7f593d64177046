/*
 * Broadcast receiver tied to HomeActivity that listens for the system-dialog-close broadcast and
 * records in the session that the home key was pressed when the broadcast's reason extra equals
 * homekey.
 */
package cn.com.misano.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class HomeKeyReceiver extends BroadcastReceiver {
    HomeKeyReceiver(HomeActivity homeactivity) {
        super();
        // The extra key and the compared reason values are plain per-instance strings set here.
        reasonKey = "reason";
        homeKey = "homekey";
        recentAppsKey = "recentapps";
        homeActivity = homeactivity;
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra(reasonKey);
            if (TextUtils.equals(reason, homeKey)) {
                // Writes the flag only when it is not already "1", so repeated home presses leave
                // it unchanged.
                if (!"1".equals(homeActivity.sessionManager.getHomeKeyPressed())) {
                    homeActivity.sessionManager.setHomeKey("1");
                }
            } else if (TextUtils.equals(reason, recentAppsKey)) {
            }
        }
    }

    String reasonKey;
    String homeKey;
    String recentAppsKey;
    final HomeActivity homeActivity;
}
