/*
 * Caches the title view of one NameAdapter row for reuse.
 */
package adapter2;

import android.widget.TextView;

final class NameHolder {

	TextView titleView; 
    final NameAdapter owner;
  
     NameHolder(NameAdapter adapter)
   {
       this.owner = adapter;
   }
     
	   

  }
