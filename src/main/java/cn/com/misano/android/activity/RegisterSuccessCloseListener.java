/*
 * Click handler that finishes the RegisterSuccessActivity it holds, with no debounce and no check
 * of the clicked view.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class RegisterSuccessCloseListener implements View.OnClickListener {
    final RegisterSuccessActivity activity;

    RegisterSuccessCloseListener(RegisterSuccessActivity registerSuccessActivity) {
        this.activity = registerSuccessActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
