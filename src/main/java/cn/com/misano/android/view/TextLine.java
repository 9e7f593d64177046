package cn.com.misano.android.view;

import java.util.ArrayList;

/**
 * Line record for an MTextView. Only the view is set here; the other fields start at zero or null.
 */
final class TextLine {
	public int lineCount;
	public float startX;
	public float endX;
	public int gravity;
	public int startIndex;
	public int endIndex;
	ArrayList segments;
	final MTextView view;

	TextLine(MTextView view) {
		this.view = view;
	}
}
