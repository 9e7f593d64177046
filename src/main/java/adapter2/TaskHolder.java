/*
 * Caches the nine views of one TaskAdapter row: the text fields, the icon and two badges, and the
 * tip box with its text.
 */
package adapter2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.misano.android.view.MTextView;

final class TaskHolder {
	final TaskAdapter adapter;
	MTextView title;
	TextView price;
	TextView days;
	TextView rate;
	ImageView icon;
	ImageView newBadge;
	ImageView soldOutBadge;
	LinearLayout tipBox;
	TextView tip;

	TaskHolder(TaskAdapter adapter) {
		this.adapter = adapter;
	}
}
