/*
 * RecordImpl backed by the platform AccessibilityRecord. obtain takes a record from
 * AccessibilityRecord.obtain, and each setter casts the opaque record back and calls the matching
 * platform method.
 */
package support.accessibility;

import android.view.accessibility.AccessibilityRecord;

class RecordImplIcs extends RecordImplBase
{
    @Override
    public Object obtain(){
        // Each setter casts its record to AccessibilityRecord, so the record passed in must be one
        // returned here.
        return AccessibilityRecord.obtain();
    }

    @Override
    public void setFromIndex(Object record, int fromIndex){
        ((AccessibilityRecord)record).setFromIndex(fromIndex);
    }

    @Override
    public void setScrollable(Object record, boolean scrollable){
        ((AccessibilityRecord)record).setScrollable(scrollable);
    }

    @Override
    public void setItemCount(Object record, int itemCount){
        ((AccessibilityRecord)record).setItemCount(itemCount);
    }

    @Override
    public void setToIndex(Object record, int toIndex){
        ((AccessibilityRecord)record).setToIndex(toIndex);
    }

}
