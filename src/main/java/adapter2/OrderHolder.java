package adapter2;

import android.widget.TextView;

/**
 * Caches the row's views so recycled rows skip findViewById; stored as the row's tag.
 */
final class OrderHolder {
	final OrderAdapter adapter;
	TextView name;
	TextView date;
	TextView amount;
	TextView fee;
	TextView saleType;

	OrderHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}
}
