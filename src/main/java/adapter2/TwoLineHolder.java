/*
 * Caches a common_item row's title view and subname view for TwoLineAdapter.
 */
package adapter2;

import android.widget.TextView;

final class TwoLineHolder {

	TextView titleView; 
	TextView dateView; 
    final TwoLineAdapter owner;
  
     TwoLineHolder(TwoLineAdapter adapter)
   {
       this.owner = adapter;
   }
     
	   

  }
