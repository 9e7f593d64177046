/*
 * Holds the one text view of a TextAdapter row for reuse.
 */
package adapter2;

import android.widget.TextView;

final class TextHolder {
	final TextAdapter adapter;
	TextView text;

	TextHolder(TextAdapter adapter) {
		this.adapter = adapter;
	}
}
