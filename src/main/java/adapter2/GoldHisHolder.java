/*
 * A plain field holder that GoldHisAdapter.getView fills once for each inflated row and reads back
 * from the row's tag.
 */
package adapter2;

import android.widget.TextView;

/**
 * Holds the four TextViews of an order_item2 row for reuse.
 */
final class GoldHisHolder {

	TextView titleView; 
	TextView codeView; 
	TextView amountView; 
	TextView statusView; 
    final GoldHisAdapter owner;
  
     GoldHisHolder(GoldHisAdapter adapter)
   {
       this.owner = adapter;
   }
     
	   

  }
