/*
 * Click listener for the product entry on the transfer details screen. When productDetail is
 * loaded with a non-empty product code, it opens InputActivity for a result with request code 2
 * and fromFlag 2. A loaded detail without a code does nothing. When productDetail is null, it
 * shows a non-cancelable prompt whose confirm listener reloads the product.
 */
package cn.com.misano.android.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

/**
 * @description：产品详情点击监听器 
 */
final class TransferDetailsProductListener implements View.OnClickListener {
	/**
	 * 转让详情活动
	 */
	final TransferDetailsActivity activity;

	/**
	 * 构造产品详情点击监听器 
	 * 
	 * @param transferDetailsActivity 转让详情活动
	 */
	TransferDetailsProductListener(TransferDetailsActivity transferDetailsActivity) {
		this.activity = transferDetailsActivity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.productDetail != null) {
			if (this.activity.productDetail.getProductCode() != null && !"".equals(this.activity.productDetail.getProductCode())) {
				Bundle bundle = new Bundle();
				bundle.putInt("fromFlag", 2);
				this.activity.openActivityWithRequest(InputActivity.class,
						bundle, 2);
			}
		} else {
			new AlertDialog.Builder(this.activity)
					.setTitle("提示")
					.setMessage("转让产品详情获取异常！是否重新获取？")
					.setPositiveButton("取消", new TransferDetailsCancelListener(this))
					.setNegativeButton("确定", new TransferDetailsConfirmListener(this))
					.setCancelable(false).show();
		}
	}
}
