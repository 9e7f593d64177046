/*
 * Stand-in for the support library's AccessibilityRecordCompat implementation interface, which
 * this copy of it (support.accessibility) calls but the first commit does not hold and
 * support-v4 r7 keeps private: the record calls AccessibilityRecordCompat hands on.
 */
package support.accessibility;

interface RecordImpl {

	Object obtain();

	void setFromIndex2(Object record, int fromIndex);

	void setScrollable2(Object record, boolean scrollable);

	void setItemCount2(Object record, int itemCount);

	void setToIndex2(Object record, int toIndex);
}
