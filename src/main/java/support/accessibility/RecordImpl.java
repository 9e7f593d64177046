/*
 * Records are passed as Object, so only the implementation touches the platform record class.
 */
package support.accessibility;

/**
 * The record calls that AccessibilityRecordCompat hands on to the implementation for the running
 * API level.
 */
interface RecordImpl {

    /**
     * The object returned here is the record handle that the setters below take.
     */
    Object obtain();

    void setFromIndex(Object record, int fromIndex);

    void setScrollable(Object record, boolean scrollable);

    void setItemCount(Object record, int itemCount);

    void setToIndex(Object record, int toIndex);
}
