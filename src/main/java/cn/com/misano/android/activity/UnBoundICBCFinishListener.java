/*
 * Click listener that closes the UnBoundICBCActivity screen by calling finish on the activity it
 * holds.
 */
package cn.com.misano.android.activity;

import android.view.View;

/**
* 解绑工行卡返回监听器
*/
final class UnBoundICBCFinishListener implements View.OnClickListener {
	/**
	 * 解绑工行卡活动
	 */
	final UnBoundICBCActivity activity;

	/**
	 * 构造解绑工行卡返回监听器
	 * 
	 * @param unBoundICBCActivity 解绑工行卡活动
	 */
	UnBoundICBCFinishListener(
			UnBoundICBCActivity unBoundICBCActivity) {
		this.activity = unBoundICBCActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
