/*
 * Per-line record kept for an MTextView: a height plus two parallel raw lists of keys and values,
 * with a toString that prints the height and then every key:value pair.
 */
package cn.com.misano.android.view;

import java.util.ArrayList;

final class LineInfo {
	 public int height;
	 public ArrayList keys;
	 public ArrayList values;
	 final MTextView view;
	 
	 LineInfo(final MTextView view) {
		this.view = view;
		this.keys = new ArrayList();
		this.values = new ArrayList();
	}

	/**
	 * keys and values are parallel lists, so values must be at least as long as keys or get
	 * throws.
	 */
	public final String toString() {
		final StringBuilder builder = new StringBuilder(
				"height:" + this.height + "   ");

		for (int i = 0; i < this.keys.size(); i++) {
			builder.append(this.keys.get(i) + ":"
					+ this.values.get(i));
		}
		// Pairs are appended with no separator, so height 0 with keys a,b and values 1,2 gives
		// "height:0   a:1b:2".
		return builder.toString();

	}
}
