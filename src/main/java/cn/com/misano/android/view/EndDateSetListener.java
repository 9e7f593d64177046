/*
 * Date picker callback that writes the chosen end day into a DateRangeDialog twice: as a compact
 * string in its endDate field and as a dashed string in its endDateView.
 */
package cn.com.misano.android.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * 结束日期选择监听器: keeps the picked day as the range's end (yyyyMMdd, as the server reads it)
 * and shows it as yyyy-MM-dd.
 */
final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
	final DateRangeDialog dialog;

	EndDateSetListener(final DateRangeDialog dialog) {
		this.dialog = dialog;
	}

	public final void onDateSet(final DatePicker view, final int year,
			final int month, final int day) {
		// The picker's month is zero-based.
		this.dialog.endDate = String.format(Locale.US, "%04d%02d%02d", year, month + 1, day);
		// %04d pads the year to four digits and %02d pads month and day to two, so month index 0
		// and day 5 become "01" and "05". Locale.US keeps the digits ASCII whatever the device
		// locale.
		this.dialog.endDateView.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
	}
}
