/*
 * Click handler that finishes the RegisterLicenseActivity it was built with; the clicked view is
 * ignored.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class LicenseBackListener implements View.OnClickListener {
    final RegisterLicenseActivity activity;

    LicenseBackListener(RegisterLicenseActivity registerLicenseActivity) {
        this.activity = registerLicenseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
