/*
 * Handles clicks in the date range dialog: each date text opens its own picker, and the query
 * button passes the dialog's start and end dates to the page picked by the dialog's type and then
 * closes the dialog. Clicks that ClickDebouncer reports as rapid are dropped.
 */
package cn.com.misano.android.view;

import android.view.View;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.GoldHisActivity;
import cn.com.misano.android.activity.HistoricalTrustActivity;
import cn.com.misano.android.activity.JournalAccountActivity;
import cn.com.misano.android.activity.TransactionRecordsActivity;
import app.util.ClickDebouncer;

/**
 * 起止日期事件监听器
 * 配合：交易流水记录页面/资金流水记录页面/历史委托页面/出入金历史页面
 * 
 */
final class DateRangeClickListener implements View.OnClickListener {
	final DateRangeDialog dialog;

	DateRangeClickListener(final DateRangeDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(final View view) {
		// When the debouncer reports a rapid click, the whole click is ignored, including a click
		// on the query button.
		if (!ClickDebouncer.isRapidClick()) {
			switch (view.getId()) {
			case R.id.start_date_text:
				this.dialog.startPicker.show();
				break;
			case R.id.end_date_text:
				this.dialog.endPicker.show();
				break;
			case R.id.date_range_btn:
				// A type outside 0 to 3 matches no case, so nothing is filtered and the dialog
				// stays open.
				switch (this.dialog.type) {
				case 0:
					TransactionRecordsActivity.instance.filterByDate(
							this.dialog.startDate, this.dialog.endDate);
					this.dialog.dismiss();
					break;
				case 1:
					JournalAccountActivity.instance.filterByDate(
							this.dialog.startDate, this.dialog.endDate);
					this.dialog.dismiss();
					break;
				case 2:
					HistoricalTrustActivity.instance.filterByDate(
							this.dialog.startDate, this.dialog.endDate);
					this.dialog.dismiss();
					break;
				case 3:
					GoldHisActivity.instance.filterByDate(this.dialog.startDate,
							this.dialog.endDate);
					this.dialog.dismiss();
					break;
				}
			}
		}
	}
}
