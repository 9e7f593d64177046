/*
 * Turns a loading-state callback from SAccountActivity into opening GestureEditActivity. It passes
 * gestureType 0 when the state is true and 1 when it is false, and ignores rapid repeat calls.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;

import app.util.ClickDebouncer;
import cn.com.misano.android.view.LoadingCallback;

final class GestureSwitchCallback implements LoadingCallback {
    /**
     * One Bundle is reused for every call, so each call overwrites the same gestureType key before
     * launching.
     */
    Bundle extras;
    final SAccountActivity activity;

    GestureSwitchCallback(SAccountActivity sAccountActivity) {
        this.activity = sAccountActivity;
        this.extras = new Bundle();
    }

    @Override
    public final void setLoading(boolean state) {
        if (!ClickDebouncer.isRapidClick()) {
            if (state) {
                this.extras.putInt("gestureType", 0);
                this.activity.openActivityWithExtras(GestureEditActivity.class, this.extras);
                return;
            }
            this.extras.putInt("gestureType", 1);
            this.activity.openActivityWithExtras(GestureEditActivity.class, this.extras);
        }
    }
}
