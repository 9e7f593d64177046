/*
 * Builds a dialog for picking a start and an end date for one of four record pages. onCreate sets
 * the navigation bar title and creates two date pickers that open on today's date. It wires the
 * two date texts and the query button to one shared DateRangeClickListener, which reads the
 * pickers, the dates and the type from this dialog's package-private fields. Each picker also gets
 * its own listener that holds this dialog.
 */
package cn.com.misano.android.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

import cn.com.misano.android.R;

/**
 * 起止日期限定
 * 配合：交易流水记录页面/资金流水记录页面/历史委托页面/出入金历史页面
 *
 */
public final class DateRangeDialog extends Dialog {
	int type;// 页面类型：0.交易流水记录/1.资金流水记录/2.历史委托/3.出入金历史
	/**
	 * Not assigned in this class; whatever these hold when the query button is clicked is what the
	 * listener passes on, null if never set.
	 */
	String startDate, endDate;// 起止日期
	TextView startDateView, endDateView;// 起止日期文本
	DatePickerDialog startPicker, endPicker;// 起止日期选择器
	private Context context;
	private String title;
	private NavigationBarView navigationBar;
	private Button queryButton;
	/**
	 * Created at construction with this dialog, before onCreate runs; it reads the dialog's fields
	 * only when a click arrives, and by then onCreate has filled them.
	 */
	private View.OnClickListener clickListener = new DateRangeClickListener(this);

	public DateRangeDialog(final Context context, final String title,
			final int type) {
		super(context, R.style.User_Dialog);
		this.context = context;
		this.title = title;
		this.type = type;
	}

	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.date_period_dialog_layout);
		this.navigationBar = (NavigationBarView) this
				.findViewById(R.id.date_range_nav);
		this.navigationBar.setCenterLabelVisibility(View.VISIBLE);
		this.navigationBar.setCenterText(this.title);
		// 时间选择器：
		final Calendar calendar = Calendar.getInstance();
		final int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, the same convention DatePickerDialog takes, so the value
		// is passed on unchanged; for example, March gives 2.
		final int month = calendar.get(Calendar.MONTH);
		final int day = calendar.get(Calendar.DAY_OF_MONTH);
		this.startPicker = new DatePickerDialog(this.context,
				new StartDateSetListener(this), year, month, day);
		this.endPicker = new DatePickerDialog(this.context,
				new EndDateSetListener(this), year, month, day);
		this.startDateView = (TextView) this.findViewById(R.id.start_date_text);
		this.endDateView = (TextView) this.findViewById(R.id.end_date_text);
		this.queryButton = (Button) this.findViewById(R.id.date_range_btn);
		this.startDateView.setOnClickListener(this.clickListener);
		this.endDateView.setOnClickListener(this.clickListener);
		this.queryButton.setOnClickListener(this.clickListener);
	}
}
