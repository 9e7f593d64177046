/*
 * Field holder that PositionAdapter.getView fills once for each inflated product_item2 row and
 * takes back from the row's tag when the row is reused.
 */
package adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.misano.android.view.MTextView;

/**
 * Caches the name, days, price, amount and badge views of a product_item2 row.
 */
final class PositionHolder {

	MTextView nameView; 
	TextView daysView; 
	TextView priceView; 
	TextView amountView; 
	ImageView badgeView; 
    final PositionAdapter owner;
  
     PositionHolder(PositionAdapter adapter)
   {
       this.owner = adapter;
   }
     
	   

  }
