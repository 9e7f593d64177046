/*
 * Click listener that closes the total assets screen by calling finish on the activity it holds.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
* 投资汇总返回监听器
*/
final class TotalAssetsFinishListener implements View.OnClickListener {
	/**
	 * 投资汇总活动
	 */
	final TotalAssetsActivity activity;
	
	/**
	 * 构造投资汇总返回监听器
	 * 
	 * @param totalAssetsActivity 投资汇总活动
	 */
	TotalAssetsFinishListener(TotalAssetsActivity totalAssetsActivity) {
		this.activity = totalAssetsActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
