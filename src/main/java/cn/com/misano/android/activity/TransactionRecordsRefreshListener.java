package cn.com.misano.android.activity;

/**
* 成交记录刷新监听器
*/
final class TransactionRecordsRefreshListener implements com.handmark.pulltorefresh.library.i_2 {
	/**
	 * 成交记录活动
	 */
	final TransactionRecordsActivity activity;
	
	/**
	 * 构造成交记录刷新监听器
	 * 
	 * @param transactionRecordsActivity 成交记录活动
	 */
	TransactionRecordsRefreshListener(TransactionRecordsActivity transactionRecordsActivity) {
		this.activity = transactionRecordsActivity;
	}

	@Override
	public final void a() {
		// 下拉刷新数据
		TransactionRecordsActivity.clearRecords(this.activity);
		this.activity.pageIndex = 1;
		this.activity.loadRecords();
	}

	@Override
	public final void b() {
		// 上拉加载数据
		TransactionRecordsActivity.clearRecords(this.activity);
		this.activity.pageIndex++;
		this.activity.loadRecords();
	}
}
