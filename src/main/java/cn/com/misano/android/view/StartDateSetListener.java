/*
 * Date picker callback that writes the chosen start day into a DateRangeDialog twice: as a compact
 * string in its startDate field and as a dashed string in its startDateView.
 */
package cn.com.misano.android.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * 开始日期选择监听器: keeps the picked day as the range's start (yyyyMMdd, as the server reads it)
 * and shows it as yyyy-MM-dd.
 */
final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
	final DateRangeDialog dialog;

	StartDateSetListener(final DateRangeDialog dialog) {
		this.dialog = dialog;
	}

	public final void onDateSet(final DatePicker view, final int year,
			final int month, final int day) {
		// The picker's month is zero-based.
		this.dialog.startDate = String.format(Locale.US, "%04d%02d%02d", year, month + 1, day);
		// %04d pads the year to four digits and %02d pads month and day to two, so month index 11
		// and day 3 become "12" and "03". Locale.US keeps the digits ASCII on any device locale.
		this.dialog.startDateView.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
	}
}
