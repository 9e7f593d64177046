package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import model.HelpInfo;

final class HelpItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if (activity.items.size() > 0) {
            HelpInfo helpinfo = (HelpInfo) activity.items.get(i - 1);
            Bundle bundle = new Bundle();
            bundle.putString("id", helpinfo.getId());
            activity.openActivityWithExtras(HelpDetailActivity.class, bundle);
        }
    }

    final HelpActivity activity;

    HelpItemClickListener(HelpActivity helpactivity) {
        super();
        activity = helpactivity;
    }
}
