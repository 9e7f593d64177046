/*
 * Handles the pay button after ClickDebouncer drops rapid repeats. No dialog opens unless
 * PayActivity.isPayInvalid returns false.
 */
package cn.com.misano.android.activity;

import android.view.View;

import cn.com.misano.android.R;
import cn.com.misano.android.view.PasswordInputDialog;
import cn.com.misano.android.view.ProductRiskDialog;
import app.util.ClickDebouncer;

/**
 * 支付页确认按钮点击监听: 产品风险等级高于用户时先提示风险, 否则弹出密码输入框
 */
final class PayClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_pay:
                if (!PayActivity.isPayInvalid(activity)) {
                    // Both risk levels are parsed as integers and compared numerically. A product
                    // "4" against a user "3" shows ProductRiskDialog, while "3" against "3" goes
                    // straight to the password dialog.
                    if (Integer.parseInt(activity.riskLevel) > Integer.parseInt(activity.sessionManager.getRiskLevel())) {
                        ProductRiskDialog productRiskDialog = new ProductRiskDialog(activity, activity.riskLevel, activity.sessionManager.getRiskLevel());
                        productRiskDialog.show();
                    } else {
                        PasswordInputDialog passwordInputDialog = new PasswordInputDialog(activity, 1);
                        // setCancelable(false) is applied before show, so the password dialog
                        // cannot be dismissed with back.
                        passwordInputDialog.setCancelable(false);
                        passwordInputDialog.show();
                    }
                }
                break;
        }
    }
}
