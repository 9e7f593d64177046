/*
 * Opens JournalAccountDetailsActivity for a tapped fund-journal row and passes the Bill record as
 * a Parcelable under "JournalAccountBean". Taps do nothing while records is empty.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import model.Bill;

/**
 * 资金流水 - 列表项点击监听
 */
final class JournalAccountItemClickListener implements AdapterView.OnItemClickListener {
    final JournalAccountActivity activity;

    JournalAccountItemClickListener(JournalAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.records.size() > 0) {
            // Rows above the records (the list's header views) are not records.
            Bill record = (Bill) activity.records.get(position - ((ListView) parent).getHeaderViewsCount());
            Bundle bundle = new Bundle();
            bundle.putParcelable("JournalAccountBean", record);
            activity.openActivityWithExtras(JournalAccountDetailsActivity.class, bundle);
        }
    }
}
