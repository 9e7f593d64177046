package adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.misano.android.view.MTextView;

/**
 * Caches the name, days, price, amount and badge views of a product_item2 row.
 */
final class ProductHolder2 {

	MTextView nameView; 
	TextView daysView; 
	TextView priceView; 
	TextView amountView; 
	ImageView badgeView; 
    final ProductAdapter2 owner;
  
     ProductHolder2(ProductAdapter2 adapter)
   {
       this.owner = adapter;
   }
     
	   

  }
