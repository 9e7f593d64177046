/*
 * Click handler that finishes the SafeSettingActivity it holds, whichever view was clicked.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class SafeSettingCloseListener implements View.OnClickListener {
    final SafeSettingActivity activity;

    SafeSettingCloseListener(SafeSettingActivity safeSettingActivity) {
        this.activity = safeSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
