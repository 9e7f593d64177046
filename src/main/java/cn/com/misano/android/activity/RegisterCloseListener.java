/*
 * Closes the owning RegisterActivity on click, behaving the same as RegisterCancelListener.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class RegisterCloseListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterCloseListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
