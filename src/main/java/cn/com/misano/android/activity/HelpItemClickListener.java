/*
 * Opens HelpDetailActivity for a tapped help entry, passing only the entry's id string as the
 * extra id.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import model.HelpInfo;

final class HelpItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.items.size() > 0) {
            // Subtracts a fixed 1 from the list position, so position 1 maps to items index 0; the
            // empty-list guard above skips taps when nothing is loaded.
            HelpInfo helpInfo = (HelpInfo) activity.items.get(position - 1);
            Bundle bundle = new Bundle();
            bundle.putString("id", helpInfo.getId());
            activity.openActivityWithExtras(HelpDetailActivity.class, bundle);
        }
    }

    final HelpActivity activity;

    HelpItemClickListener(HelpActivity helpactivity) {
        super();
        activity = helpactivity;
    }
}
