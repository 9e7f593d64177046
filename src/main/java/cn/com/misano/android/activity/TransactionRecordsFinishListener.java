/*
 * Click listener that closes the transaction records screen by calling finish on the activity it
 * was built with.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
* 成交记录返回监听器
*/
final class TransactionRecordsFinishListener implements View.OnClickListener {
	/**
	 * 成交记录活动
	 */
	final TransactionRecordsActivity activity;
	
	/**
	 * 构造成交记录返回监听器
	 * 
	 * @param transactionRecordsActivity 成交记录活动
	 */
	TransactionRecordsFinishListener(TransactionRecordsActivity transactionRecordsActivity) {
		this.activity = transactionRecordsActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
