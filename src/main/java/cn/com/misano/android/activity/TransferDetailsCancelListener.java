/*
 * Dialog button listener used by the retry prompt in TransferDetailsProductListener; its onClick
 * takes no action, so the button only closes the dialog.
 */
package cn.com.misano.android.activity;

import android.content.DialogInterface;

/**
 * @description：转让详情活动中转让信息获取异常监听器 
 */
final class TransferDetailsCancelListener implements
		DialogInterface.OnClickListener {
	/**
	 * 父监听器
	 */
	final TransferDetailsProductListener parentListener;

	/**
	 * 构造转让详情活动中转让信息获取异常监听器 
	 * 
	 * @param productListener 父监听器
	 */
	TransferDetailsCancelListener(TransferDetailsProductListener productListener) {
		this.parentListener = productListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
