/*
 * Click handler that finishes the RegisterActivity passed to its constructor, whichever view was
 * clicked.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class RegisterCancelListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterCancelListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
