package cn.com.misano.android.view;

import java.util.ArrayList;

/**
 * Cached layout of an MTextView's text. Only the view is set here; the other fields start at zero or null.
 */
final class TextLine {
	public int singleLineWidth;
	public float textSize;
	public float maxLineWidth;
	public int serial;
	public int height;
	public int width;
	ArrayList lines;
	final MTextView view;

	TextLine(MTextView view) {
		this.view = view;
	}
}
