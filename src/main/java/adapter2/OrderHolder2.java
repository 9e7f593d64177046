package adapter2;

import android.widget.TextView;

/**
 * Holds the four TextViews of an order_item2 row for reuse.
 */
final class OrderHolder2 {

	TextView titleView; 
	TextView codeView; 
	TextView amountView; 
	TextView statusView; 
    final OrderAdapter2 owner;
  
     OrderHolder2(OrderAdapter2 adapter)
   {
       this.owner = adapter;
   }
     
	   

  }
