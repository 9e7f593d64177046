/*
 * Opens PositionDetailsActivity for a tapped holding row and hands the PositionBean over as a
 * Parcelable under "PositionBean".
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import model.PositionBean;

/**
 * 我的持仓Activity - 列表项点击监听器
 */
final class MyPositionItemClickListener implements AdapterView.OnItemClickListener {
    final MyPositionActivity activity;

    MyPositionItemClickListener(MyPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows above the positions (the list's header views) are skipped. Clicks are ignored while
        // positions is empty.
        if (activity.positions.size() > 0) {
            // With one header view, tapping position 1 opens positions element 0. The cast
            // requires parent to be a ListView.
            PositionBean positionBean = (PositionBean) activity.positions.get(position - ((ListView) parent).getHeaderViewsCount());
            Bundle bundle = new Bundle();
            bundle.putParcelable("PositionBean", positionBean);
            activity.openActivityWithExtras(PositionDetailsActivity.class, bundle);
        }
    }
}
