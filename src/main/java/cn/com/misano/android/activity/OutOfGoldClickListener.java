/*
 * Handles taps on OutOfGoldActivity's bank item and submit button after ClickDebouncer drops rapid
 * repeats. Before opening BranchProvinceActivity, the bank item copies the typed amount and
 * password into the shared outOfGoldBean, so the current field text travels with the bean.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.misano.android.R;
import app.util.ClickDebouncer;

/**
 * OutOfGoldActivity - 点击监听器
 */
final class OutOfGoldClickListener implements View.OnClickListener {
    final OutOfGoldActivity activity;

    OutOfGoldClickListener(OutOfGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_bank_item_out_of_gold:
                // Amount and password are copied only when getText is non-null.
                if (activity.amountInput.getText() != null &&
                        !"".equals(activity.amountInput.getText())) {
                    activity.outOfGoldBean.setAmount(activity.amountInput.getText().toString());
                }
                if (activity.passwordInput.getText() != null &&
                        !"".equals(activity.passwordInput.getText())) {
                    activity.outOfGoldBean.setPassword(activity.passwordInput.getText().toString());
                }
                Bundle bundle = new Bundle();
                // The bean goes into the Bundle after both copies, so the next screen receives the
                // updated values.
                bundle.putParcelable("OutOfGoldBean", activity.outOfGoldBean);
                activity.openActivityWithExtras(BranchProvinceActivity.class, bundle);
                break;
            case R.id.bt_submit_out_of_gold:
                // Submits the withdrawal only when isInputInvalid returns false.
                if (!OutOfGoldActivity.isInputInvalid(activity)) {
                    OutOfGoldActivity.submitWithdrawal(activity);
                }
                break;
        }
    }
}
