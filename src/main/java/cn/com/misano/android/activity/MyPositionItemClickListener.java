package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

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
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // Subtracting one skips the list's first row, so position 1 maps to positions[0]. Clicks
        // are ignored while positions is empty.
        if (activity.positions.size() > 0) {
            PositionBean productEntity = (PositionBean) activity.positions.get(position - 1);
            Bundle bundle = new Bundle();
            bundle.putParcelable("PositionBean", productEntity);
            activity.openActivityWithExtras(PositionDetailsActivity.class, bundle);
        }
    }
}
