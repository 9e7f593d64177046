/*
 * Caches one detail row's three text views so that recycled rows skip repeated lookups.
 */
package adapter2;

import android.widget.TextView;

final class DetailHolder {

	TextView dateView; 
	TextView amountView; 
	TextView noteView; 
    final DetailAdapter owner;
  
     DetailHolder(DetailAdapter adapter)
   {
       this.owner = adapter;
   }
     
	   

  }
