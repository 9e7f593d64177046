/*
 * Orders objects by natural String order; non-String arguments throw ClassCastException.
 */
package app.util;

import java.util.Comparator;

final class StringComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return ((String)o1).compareTo((String)o2);
	}
}
