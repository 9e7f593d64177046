/*
 * Finishes the owning RegisterLicenseActivity on any click, with the same effect as
 * LicenseBackListener.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class LicenseCloseListener implements View.OnClickListener {
    final RegisterLicenseActivity activity;

    LicenseCloseListener(RegisterLicenseActivity registerLicenseActivity) {
        this.activity = registerLicenseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
