/*
 * Wraps an opaque record object and forwards each setter to a RecordImpl chosen once per process
 * from the API level. obtain asks the chosen impl for a new record and wraps it, and each setter
 * hands that record back to the impl. Below ICE_CREAM_SANDWICH, RecordImplBase returns a null
 * record and ignores every setter. Equality and the hash code follow the wrapped record, so two
 * wrappers around the same record are equal.
 */
package support.accessibility;

import android.os.Build;

/**
 * Helper for accessing features in
 * {@link android.view.accessibility.AccessibilityRecord}.
 */
public final class AccessibilityRecordCompat {

    /**
     * Shared by all instances and set only in the static block below.
     */
    private static RecordImpl impl;

    /**
     * May be null when the base impl is in use; equals and hashCode allow for that.
     */
    private final Object record;


    // Pick the implementation that fits the running API level.
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            impl = new RecordImplJellyBean();
        } else
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            impl = new RecordImplJellyBeanMr1();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            impl = new RecordImplIcs();
        } else {
            impl = new RecordImplBase();
        }
    }



    private AccessibilityRecordCompat(Object obj){
        record = obj;
    }


    /**
     * Always returns a wrapper, even when the impl gives back a null record.
     */
    public static AccessibilityRecordCompat obtain() {

        Object record = impl.obtain();
        return new AccessibilityRecordCompat(record);

    }

    public void setScrollable(boolean scrollable){
        impl.setScrollable(record, scrollable);
    }

    public void setItemCount(int itemCount){
        impl.setItemCount(record, itemCount);
    }

    public void setFromIndex(int fromIndex){
        impl.setFromIndex(record, fromIndex);
    }

    public void setToIndex(int toIndex){
        impl.setToIndex(record, toIndex);
    }

    @Override
    public boolean equals(Object obj)
    {
      if(this == obj)
          return true;
      if(obj == null)
          return false;
      if(getClass() != obj.getClass())
          return false;
      AccessibilityRecordCompat other = (AccessibilityRecordCompat)obj;
      if(record == null)
      {
          if(other.record != null)
              return false;
      } else
      if(!record.equals(other.record))
          return false;
      return true;
    }

    @Override
    public int hashCode(){
        // A null record hashes to 0. This matches equals, which treats two null records as equal.
        return record != null ? record.hashCode() : 0;
    }

}
