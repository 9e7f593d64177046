/*
 * Orders TextSegment objects by ascending start offset, returning the difference of the two
 * starts.
 */
package cn.com.misano.android.view;

import java.util.Comparator;

final class SegmentComparator implements Comparator {
	final MTextView view;

	SegmentComparator(MTextView view) {
		this.view = view;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		return ((TextSegment) o1).start - ((TextSegment) o2).start;
	}
}
