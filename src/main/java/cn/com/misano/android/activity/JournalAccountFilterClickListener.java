/*
 * Each tap on the filter button builds a new DateRangeDialog with a fund-journal filter title and
 * the argument 1, then shows it.
 */
package cn.com.misano.android.activity;

import android.view.View;

import cn.com.misano.android.view.DateRangeDialog;

/**
 * 资金流水 - 筛选按钮点击监听器
 */
final class JournalAccountFilterClickListener implements View.OnClickListener {
    final JournalAccountActivity activity;

    JournalAccountFilterClickListener(JournalAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DateRangeDialog dialog = new DateRangeDialog(activity, "资金流水筛选", 1);
        dialog.show();
    }
}
