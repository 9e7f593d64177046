/*
 * Dialog button listener for the transfer details screen; its onClick takes no action, so any
 * effect of pressing the button comes from the dialog itself.
 */
package cn.com.misano.android.activity;

import android.content.DialogInterface;

/**
 * @description：转让详情活动中转让信息获取异常监听器 
 */
final class TransferDetailsNeutralListener implements DialogInterface.OnClickListener {
	/**
	 * 转让详情活动
	 */
	final TransferDetailsActivity activity;

	/**
	 * 构造基金转让详情活动中转让信息获取异常监听器 
	 * 
	 * @param transferDetailsActivity 基金转让详情活动
	 */
	TransferDetailsNeutralListener(TransferDetailsActivity transferDetailsActivity) {
		this.activity = transferDetailsActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
