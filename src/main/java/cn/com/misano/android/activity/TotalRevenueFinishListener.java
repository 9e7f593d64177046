/*
 * Click listener that closes the total revenue screen by calling finish on the activity it holds.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
* 总收益返回监听器
*/
final class TotalRevenueFinishListener implements View.OnClickListener {
	/**
	 * 总收益活动
	 */
	final TotalRevenueActivity activity;
	
	/**
	 * 构造总收益返回监听器
	 * 
	 * @param totalRevenueActivity 总收益活动
	 */
	TotalRevenueFinishListener(TotalRevenueActivity totalRevenueActivity) {
		this.activity = totalRevenueActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
