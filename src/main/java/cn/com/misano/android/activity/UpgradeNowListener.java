/*
 * Upgrade-now button of the welcome page's dialog. It calls startDownload only when versionInfo's
 * Android URL is not the empty string, which is the same test the forced-upgrade button uses.
 */
package cn.com.misano.android.activity;

import android.content.DialogInterface;

final class UpgradeNowListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!"".equals(activity.versionInfo.getAndroidUrl())) {
            activity.startDownload();
        }
    }
    
    final WelcomePageActivity activity;
    
    UpgradeNowListener(WelcomePageActivity welcomepageactivity) {
        activity = welcomepageactivity;
    }
}
