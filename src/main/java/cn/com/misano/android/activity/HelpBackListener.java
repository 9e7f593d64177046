/*
 * Click handler that finishes the HelpActivity given to its constructor, whichever view raised the
 * click.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class HelpBackListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    final HelpActivity activity;

    HelpBackListener(HelpActivity helpactivity) {
        super();
        activity = helpactivity;
    }
}
