/*
 * Pull-to-refresh listener for the transaction records list. It pages through the data by setting
 * the activity's firstLoad and pageIndex fields and then calling loadRecords.
 */
package cn.com.misano.android.activity;

/**
* 成交记录刷新监听器
*/
final class TransactionRecordsRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {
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
	public final void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		// 下拉刷新数据
		this.activity.firstLoad = false;
		// Pulling down always restarts from page 1.
		this.activity.pageIndex = 1;
		this.activity.loadRecords();
	}

	@Override
	public final void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		// 上拉加载数据
		this.activity.firstLoad = false;
		// Pulling up advances one page before loading, for example from 2 to 3.
		this.activity.pageIndex++;
		this.activity.loadRecords();
	}
}
