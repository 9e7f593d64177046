package support.accessibility;

/**
 * The record calls that AccessibilityRecordCompat hands on to the implementation for the running
 * API level.
 */
interface RecordImpl {

    Object obtain();

    void setFromIndex2(Object record, int fromIndex);

    void setScrollable2(Object record, boolean scrollable);

    void setItemCount2(Object record, int itemCount);

    void setToIndex2(Object record, int toIndex);
}
