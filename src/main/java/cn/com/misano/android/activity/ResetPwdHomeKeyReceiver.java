/*
 * Broadcast receiver tied to ResetTradingPasswordInputActivity. On a CLOSE_SYSTEM_DIALOGS
 * broadcast, it reads the reason extra and compares it with the stored values. Only then does it
 * check the activity's passwordMode before writing to its session manager. Any other action,
 * reason or mode changes nothing.
 */
package cn.com.misano.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Listens for system dialog closes so it can react when the user opens recent apps.
 */
final class ResetPwdHomeKeyReceiver extends BroadcastReceiver {
    /**
     * These strings are set once by the constructor. reasonKey names the extra to read, while
     * homeKeyValue and recentAppsValue are values that the reason is compared against.
     */
    String recentAppsValue;
    final ResetTradingPasswordInputActivity activity;
    String homeKeyValue;
    String reasonKey;

    ResetPwdHomeKeyReceiver(ResetTradingPasswordInputActivity resetTradingPasswordInputActivity) {
        super();
        this.reasonKey = "reason";
        this.homeKeyValue = "homekey";
        this.recentAppsValue = "recentapps";
        this.activity = resetTradingPasswordInputActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra(this.reasonKey);
            // Only the recentapps reason acts and the home key is ignored; only modes 4 and 5
            // notify the session manager.
            if (!TextUtils.equals(reason, this.homeKeyValue)
                    && TextUtils.equals(reason, this.recentAppsValue)) {
                switch (this.activity.passwordMode) {
                case 5:
                    this.activity.sessionManager.setHomeKey("1");
                    break;
                case 4:
                    this.activity.sessionManager.setHomeKey("1");
                    break;
                }
            }
        }
    }
}
