/*
 * Click handler that finishes the ResetTradingPasswordActivity it holds; neither the clicked view
 * nor click timing is checked.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class ResetPwdCloseListener implements View.OnClickListener {
    final ResetTradingPasswordActivity activity;

    ResetPwdCloseListener(ResetTradingPasswordActivity resetTradingPasswordActivity) {
        this.activity = resetTradingPasswordActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
