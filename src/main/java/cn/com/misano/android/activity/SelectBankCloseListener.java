/*
 * Click handler that finishes the SelectBankActivity without setting a result.
 */
package cn.com.misano.android.activity;

import android.view.View;

final class SelectBankCloseListener implements View.OnClickListener {
	final SelectBankActivity activity;

	SelectBankCloseListener(SelectBankActivity selectBankActivity) {
		this.activity = selectBankActivity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
