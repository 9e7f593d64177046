/*
 * Caches the title, price, days and rate views of one ProductAdapter row, with the title as an
 * MTextView.
 */
package adapter2;

import android.widget.TextView;

import cn.com.misano.android.view.MTextView;

final class ProductHolder {
	final ProductAdapter adapter;
	MTextView title;
	TextView price;
	TextView days;
	TextView rate;

	ProductHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}
}
