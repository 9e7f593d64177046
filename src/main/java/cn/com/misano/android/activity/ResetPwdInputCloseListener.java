/*
 * Click handler that finishes the ResetTradingPasswordInputActivity it holds, closing the
 * new-password step without submitting anything.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class ResetPwdInputCloseListener implements View.OnClickListener {
    final ResetTradingPasswordInputActivity activity;

    ResetPwdInputCloseListener(ResetTradingPasswordInputActivity resetTradingPasswordInputActivity) {
        this.activity = resetTradingPasswordInputActivity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
