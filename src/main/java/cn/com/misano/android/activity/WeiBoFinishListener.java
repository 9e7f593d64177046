/*
 * Click listener that closes the WeiBoActivity screen by calling finish on the activity it holds.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
 * @description：新浪微博详情返回监听器 
 */
final class WeiBoFinishListener implements View.OnClickListener {
	/**
	 * 新浪微博详情活动
	 */
	final WeiBoActivity activity;

	/**
	 * 构造新浪微博详情返回监听器 
	 * 
	 * @param weiBoActivity 新浪微博详情活动
	 */
	WeiBoFinishListener(
			WeiBoActivity weiBoActivity) {
		this.activity = weiBoActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
