/*
 * Opens password screens from SafeSettingActivity after a debounce. Each launch carries a
 * changePwdType extra that the target reads to choose its flow.
 */
package cn.com.misano.android.activity;

import cn.com.misano.android.R;
import android.content.Intent;
import android.view.View;

import app.util.ClickDebouncer;

final class SafeSettingClickListener implements View.OnClickListener {
    final SafeSettingActivity activity;

    SafeSettingClickListener(SafeSettingActivity safeSettingActivity) {
        this.activity = safeSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!ClickDebouncer.isRapidClick()) {
            Intent intent = new Intent();
            switch (view.getId()) {
            // This row leads to ResetTradingPasswordActivity with type 2, the mode
            // ResetPwdInputNextListener later handles with the trading-password reset.
            case R.id.set_gesture_layout:
                intent.setClass(this.activity, ResetTradingPasswordActivity.class);
                intent.putExtra("changePwdType", 2);
                this.activity.startActivity(intent);
                return;
            case R.id.modify_trade_pwd_layout:
                // The trade-password row passes 1 and the login-password row passes 0 to the same
                // ChangePasswordActivity.
                intent.setClass(this.activity, ChangePasswordActivity.class);
                intent.putExtra("changePwdType", 1);
                this.activity.startActivity(intent);
                return;
            case R.id.modify_login_pwd_layout:
                intent.setClass(this.activity, ChangePasswordActivity.class);
                intent.putExtra("changePwdType", 0);
                this.activity.startActivity(intent);
                return;
            default:
                return;
            }
        }
    }
}
