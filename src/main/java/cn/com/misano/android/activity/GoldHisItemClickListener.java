package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import model.GoldHisBean;

final class GoldHisItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if (activity.items.size() > 0) {
            GoldHisBean goldhisbean = (GoldHisBean)activity.items.get(i - ((ListView) adapterview).getHeaderViewsCount());
            Bundle bundle = new Bundle();
            bundle.putSerializable("GoldHisBean", goldhisbean);
            activity.openActivityWithExtras(GoldHisDetailActivity.class, bundle);
        }
    }

    final GoldHisActivity activity;

    GoldHisItemClickListener(GoldHisActivity goldhisactivity) {
        super();
        activity = goldhisactivity;
    }
}
