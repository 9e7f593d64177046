package cn.com.misano.android.view;

import android.text.style.CharacterStyle;

/**
 * Segment record for an MTextView. Only the view is set here; start, end, text and span start at
 * zero or null.
 */
final class TextSegment {
	public int start;
	public int end;
	public CharSequence text;
	public CharacterStyle span;
	final MTextView view;

	TextSegment(MTextView view) {
		this.view = view;
	}
}
