/*
 * Item click listener for the transaction records list. It maps the tapped row to an Order in the
 * activity's records, stores it as a parcelable under the key TransactionRecordsBean, and opens
 * TransactionRecordDetailsActivity with that bundle.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import model.Order;

/**
* 成交记录项目点击监听器
*/
final class TransactionRecordsItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 成交记录活动
	 */
	final TransactionRecordsActivity activity;
	
	/**
	 * 构造成交记录项目点击监听器
	 * 
	 * @param transactionRecordsActivity 成交记录活动
	 */
	TransactionRecordsItemClickListener(
			TransactionRecordsActivity transactionRecordsActivity) {
		this.activity = transactionRecordsActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Nothing opens while records is empty; otherwise, with one header view, row position 1
		// maps to records index 0.
		if (this.activity.records.size() > 0) {
			// Rows above the records (the list's header views) are not records.
			Order record = (Order) this.activity.records.get(position - ((ListView) parent).getHeaderViewsCount());
			Bundle bundle = new Bundle();
			bundle.putParcelable("TransactionRecordsBean", record);
			this.activity.openActivityWithExtras(TransactionRecordDetailsActivity.class, bundle);
		}
	}
}
