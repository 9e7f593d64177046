/*
 * Click handler for UnBoundICBCActivity that dispatches by view id to the activity's static
 * sendCheckCode or submitUnbind. Each call is guarded by the shared rapid-click debounce, so quick
 * repeat taps are dropped; other ids do nothing.
 */
package cn.com.misano.android.activity;

import android.view.View;

import app.util.ClickDebouncer;
import cn.com.misano.android.R;

/**
* 解绑工行卡点击监听器
*/
final class UnBoundICBCClickListener implements View.OnClickListener {
	/**
	 * 解绑工行卡活动
	 */
	final UnBoundICBCActivity activity;
	
	/**
	 * 构造解绑工行卡点击监听器
	 * 
	 * @param unBoundICBCActivity 解绑工行卡活动
	 */
	UnBoundICBCClickListener(UnBoundICBCActivity unBoundICBCActivity) {
		this.activity = unBoundICBCActivity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// 验证码
		case R.id.sendCodeButton:
			if (!ClickDebouncer.isRapidClick()) {
                UnBoundICBCActivity.sendCheckCode(this.activity);
			}
			break;
			
		// 提交
		case R.id.submitButton:
			if (!ClickDebouncer.isRapidClick()) {
                UnBoundICBCActivity.submitUnbind(this.activity);
			}
			break;

		default:
			break;
		}

	}
}
