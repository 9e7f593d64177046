/*
 * Click listener that opens a DateRangeDialog over the transaction records activity, with a filter
 * title and a third argument of 0; the dialog decides how the chosen range is applied.
 */
package cn.com.misano.android.activity;

import android.view.View;

import cn.com.misano.android.view.DateRangeDialog;

/**
* 成交记录筛选监听器
*/
final class TransactionRecordsFilterListener implements View.OnClickListener {
	/**
	 * 成交记录活动
	 */
	final TransactionRecordsActivity activity;
	
	/**
	 * 构造成交记录筛选监听器
	 * 
	 * @param transactionRecordsActivity 成交记录活动
	 */
	TransactionRecordsFilterListener(
			TransactionRecordsActivity transactionRecordsActivity) {
		this.activity = transactionRecordsActivity;
	}

	@Override
	public final void onClick(View v) {
		new DateRangeDialog(
				this.activity, "成交记录筛选", 0).show();
	}
}
