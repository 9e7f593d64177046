/*
 * Finishes the LicensingAgreementActivity it was built with when the back button is tapped. No
 * other state changes.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * LicensingAgreementActivity - 返回按钮点击监听器
 */
final class LicensingAgreementBackClickListener implements View.OnClickListener {
    final LicensingAgreementActivity activity;

    LicensingAgreementBackClickListener(LicensingAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
