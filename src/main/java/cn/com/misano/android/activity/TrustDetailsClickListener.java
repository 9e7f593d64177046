/*
 * Click handler for the entrust details screen that reacts only to the cancel-delegate button.
 * After the rapid-click debounce, it calls TrustDetailsActivity.cancelDelegate when the activity's
 * delegateCode is not blank.
 */
package cn.com.misano.android.activity;

import android.view.View;
import cn.com.misano.android.R;

import app.util.ClickDebouncer;

/**
 * @description：委托点击监听器
 */
final class TrustDetailsClickListener implements
		View.OnClickListener {
	/**
	 * 委托详情活动
	 */
	final TrustDetailsActivity activity;

	TrustDetailsClickListener(TrustDetailsActivity trustDetailsActivity) {
		this.activity = trustDetailsActivity;
	}

	@Override
	public final void onClick(View v) {
        switch (v.getId()) {
            // 取消委托
            case R.id.cancelDelegateButton:
                if (!ClickDebouncer.isRapidClick()) {
                    if (!"".equals(this.activity.delegateCode.trim()) && this.activity.delegateCode.trim() != null) {
                        TrustDetailsActivity.cancelDelegate(this.activity);
                    }
                }

                break;

            // Every other view id is ignored.
            default:
                break;
		}
	}
}
