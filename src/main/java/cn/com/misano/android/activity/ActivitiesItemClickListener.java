/*
 * Opens the detail screen for a tapped activity-list row and passes that row's Announcement id
 * under the key "id". Taps do nothing while activities is empty.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import model.Announcement;

/**
 * 活动列表项点击监听器
 */
final class ActivitiesItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitiesActivity activity;

    ActivitiesItemClickListener(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.activities.size() > 0) {
            // The row position is shifted down by one to index activities, so position 1 maps to
            // element 0.
            Announcement announcement = activity.activities.get(position - 1);
            Bundle bundle = new Bundle();
            bundle.putString("id", announcement.getId());
            activity.openActivityWithExtras(ActivitiesDetailActivity.class, bundle);
        }
    }
}
