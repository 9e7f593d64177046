/*
 * Fallback RecordImpl: obtain returns null and every setter does nothing, so callers must allow
 * for a null record.
 */
package support.accessibility;

class RecordImplBase implements RecordImpl{

    public Object obtain(){
        return null;
    }

    public void setFromIndex(Object record, int fromIndex){};
    public void setScrollable(Object record, boolean scrollable){};
    public void setItemCount(Object record, int itemCount){};
    public void setToIndex(Object record, int toIndex){};



}
