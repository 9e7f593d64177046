/*
 * Click handler that closes the ActivitiesActivity it was built with by calling finish on it,
 * whatever view was clicked.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class ActivitiesBackListener implements View.OnClickListener {

    final ActivitiesActivity activity;

    ActivitiesBackListener(ActivitiesActivity activitiesactivity) {
        super();
        activity = activitiesactivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
