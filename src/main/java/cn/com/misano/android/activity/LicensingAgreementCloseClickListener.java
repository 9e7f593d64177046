/*
 * Finishes the LicensingAgreementActivity it was built with when the close button is tapped. No
 * other state changes.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * LicensingAgreementActivity - 关闭按钮点击监听器
 */
final class LicensingAgreementCloseClickListener implements View.OnClickListener {
    final LicensingAgreementActivity activity;

    LicensingAgreementCloseClickListener(LicensingAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
