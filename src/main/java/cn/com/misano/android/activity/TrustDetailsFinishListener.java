/*
 * Click listener that closes the entrust details screen by calling finish on its activity.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * @description：委托详情返回监听器 
 */
final class TrustDetailsFinishListener implements View.OnClickListener {
	/**
	 * 委托详情活动
	 */
	final TrustDetailsActivity activity;

	/**
	 * 构造委托详情返回监听器 
	 * 
	 * @param trustDetailsActivity 委托详情活动
	 */
	TrustDetailsFinishListener(TrustDetailsActivity trustDetailsActivity) {
		this.activity = trustDetailsActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
