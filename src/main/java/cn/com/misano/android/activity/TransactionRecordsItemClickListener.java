package cn.com.misano.android.activity;

import android.view.View;
import android.widget.AdapterView;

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
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
	}
}
