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
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // The row's own item: header rows (the list's pull header, the empty-list header) have
        // none. Only the announcement id is passed on.
        if (arg0.getItemAtPosition(position) instanceof Announcement) {
            Announcement activities = (Announcement) arg0.getItemAtPosition(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", activities.getId());
            activity.openActivityWithExtras(ActivitiesDetailActivity.class, bundle);
        }
    }
}
