/*
 * Click listener that closes the transfer details screen by calling finish on its activity.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * @description：返回监听器 
 */
final class TransferDetailsFinishListener implements View.OnClickListener {
	/**
	 * 转让详情活动
	 */
	final TransferDetailsActivity activity;

	/**
	 * 构造返回监听器 
	 * 
	 * @param transferDetailsActivity 转让详情活动
	 */
	TransferDetailsFinishListener(
			TransferDetailsActivity transferDetailsActivity) {
		this.activity = transferDetailsActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
