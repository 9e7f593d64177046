/*
 * Holds the name view of one NamedAdapter row for reuse.
 */
package adapter2;

import android.widget.TextView;

final class NamedHolder {
	final NamedAdapter adapter;
	TextView name;

	NamedHolder(NamedAdapter adapter) {
		this.adapter = adapter;
	}
}
