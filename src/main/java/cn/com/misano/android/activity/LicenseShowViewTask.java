/*
 * Runnable that makes the RegisterLicenseActivity's bottomLayout visible; since it touches a view,
 * it must run on the UI thread.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class LicenseShowViewTask implements Runnable {
    final RegisterLicenseActivity activity;

    LicenseShowViewTask(RegisterLicenseActivity registerLicenseActivity) {
        this.activity = registerLicenseActivity;
    }

    @Override
    public final void run() {
        this.activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
