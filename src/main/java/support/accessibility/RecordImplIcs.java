package support.accessibility;

import android.view.accessibility.AccessibilityRecord;

class RecordImplIcs extends RecordImplBase
{
    @Override
    public Object obtain(){
        return AccessibilityRecord.obtain();
    }

    @Override
    public void setFromIndex2(Object obj, int fromIndex){
        ((AccessibilityRecord)obj).setFromIndex(fromIndex);
    }

    @Override
    public void setScrollable2(Object obj, boolean scrollable){
        ((AccessibilityRecord)obj).setScrollable(scrollable);
    }

    @Override
    public void setItemCount2(Object obj, int itemCount){
        ((AccessibilityRecord)obj).setItemCount(itemCount);
    }

    @Override
    public void setToIndex2(Object obj, int toIndex){
        ((AccessibilityRecord)obj).setToIndex(toIndex);
    }

}
