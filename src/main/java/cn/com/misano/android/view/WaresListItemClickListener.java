package cn.com.misano.android.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.misano.android.activity.ProductDetailsActivity;

import model.ProductItem;

final class WaresListItemClickListener implements AdapterView.OnItemClickListener{
	
	final WaresListFragment fragment;
	
	WaresListItemClickListener(WaresListFragment fragment){
		this.fragment = fragment;
	}
	
	public final void onItemClick(AdapterView<?> parent, View view, 
			int position, long id) {

		if(fragment.products.size()>0){

			// headerRows is subtracted from the list position. For example, with headerRows 1,
			// position 3 reads products index 2. An empty list ignores taps.
			ProductItem item = (ProductItem) fragment.products.get(position-fragment.headerRows);
			String productCode = item.getProductCode();
			String isSoldOut = item.getIsSoldOut();

			Bundle bundle = new Bundle();
			bundle.putString("productCode", productCode);
			bundle.putString("isSoldOut", isSoldOut);
			fragment.openActivityWithExtras(ProductDetailsActivity.class, bundle);

		}

	}

}
