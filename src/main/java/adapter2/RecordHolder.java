/*
 * Caches the five text views of one record row so that RecordAdapter can refill them when the row
 * is reused.
 */
package adapter2;

import android.widget.TextView;

final class RecordHolder {

	TextView titleView; 
	TextView subtitleView; 
	TextView dateView; 
	TextView priceView; 
	TextView totalView; 
    final RecordAdapter owner;
  
     RecordHolder(RecordAdapter adapter)
   {
       this.owner = adapter;
   }
     
	   

  }
