/*
 * Dialog button listener that retries by calling loadProductDetail on the transfer details
 * activity it was built with.
 */
package cn.com.misano.android.activity;

import android.content.DialogInterface;

/**
 * @description：点击重试监听器 
 */
final class TransferDetailsRetryListener implements
		DialogInterface.OnClickListener {
	/**
	 * 基金转让详情活动
	 */
	final TransferDetailsActivity activity;

	/**
	 * 构造基金转让详情点击重试监听器 
	 * 
	 * @param transferDetailsActivity 基金转让详情活动
	 */
	TransferDetailsRetryListener(TransferDetailsActivity transferDetailsActivity) {
		this.activity = transferDetailsActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.loadProductDetail();
	}
}
