/*
 * Click listener that closes the WeiXinActivity screen by calling finish on the activity it holds.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * @description：微信详情返回监听器 
 */
final class WeiXinFinishListener implements
		View.OnClickListener {
	/**
	 * 微信详情活动
	 */
	final WeiXinActivity activity;

	/**
	 * 构造微信详情返回监听器
	 * 
	 * @param weiXinActivity 微信详情活动
	 */
	WeiXinFinishListener(WeiXinActivity weiXinActivity) {
		this.activity = weiXinActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
