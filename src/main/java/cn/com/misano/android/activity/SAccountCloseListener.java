/*
 * Click handler that finishes the SAccountActivity it holds, with no debounce and no check of the
 * clicked view.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class SAccountCloseListener implements View.OnClickListener {
    final SAccountActivity activity;

    SAccountCloseListener(SAccountActivity sAccountActivity) {
        this.activity = sAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
