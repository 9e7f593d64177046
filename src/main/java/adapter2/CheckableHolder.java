/*
 * Caches the label, check and divider views of one option row so CheckableAdapter binds them
 * without repeated lookups.
 */
package adapter2;

import android.widget.ImageView;
import android.widget.TextView;

final class CheckableHolder {
	final CheckableAdapter adapter;
	TextView label;
	ImageView check;
	ImageView divider;

	CheckableHolder(CheckableAdapter adapter) {
		this.adapter = adapter;
	}
}
