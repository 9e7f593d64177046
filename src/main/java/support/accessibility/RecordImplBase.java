package support.accessibility;

class RecordImplBase implements RecordImpl{

    public Object obtain(){
        return null;
    }

    public void setFromIndex2(Object obj, int fromIndex){};
    public void setScrollable2(Object obj, boolean scrollable){};
    public void setItemCount2(Object obj, int itemCount){};
    public void setToIndex2(Object obj, int toIndex){};



}
