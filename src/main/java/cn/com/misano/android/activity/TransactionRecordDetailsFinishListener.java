/*
 * Click listener that closes the transaction record details screen by calling finish on the
 * activity it was built with.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
* 成交记录详情返回监听器
*/
final class TransactionRecordDetailsFinishListener implements View.OnClickListener {
	/**
	 * 成交记录详情活动
	 */
	final TransactionRecordDetailsActivity activity;
	
	/**
	 * 构造成交记录详情返回监听器
	 * 
	 * @param transactionRecordDetailsActivity 成交记录详情活动
	 */
	TransactionRecordDetailsFinishListener(TransactionRecordDetailsActivity transactionRecordDetailsActivity) {
		this.activity = transactionRecordDetailsActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
