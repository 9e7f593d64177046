package cn.com.misano.android.activity;

import android.content.Intent;
import android.view.View;

import app.util.ClickDebouncer;

final class SafeSettingClickListener implements View.OnClickListener {
    final SafeSettingActivity activity;

    SafeSettingClickListener(SafeSettingActivity safeSettingActivity) {
        this.activity = safeSettingActivity;
    }

    /**
     * changePwdType selects the flow: 2 resets the trading password, 1 changes it, 0 changes the
     * access password.
     */
    @Override
    public final void onClick(View view) {
        if (!ClickDebouncer.isRapidClick()) {
            Intent intent = new Intent();
            switch (view.getId()) {
            // Reset goes through ResetTradingPasswordActivity; both change flows share
            // ChangePasswordActivity.
            case R.id.reset_trading_password_txt:
                intent.setClass(this.activity, ResetTradingPasswordActivity.class);
                intent.putExtra("changePwdType", 2);
                this.activity.startActivity(intent);
                return;
            case R.id.change_trading_password_txt:
                intent.setClass(this.activity, ChangePasswordActivity.class);
                intent.putExtra("changePwdType", 1);
                this.activity.startActivity(intent);
                return;
            case R.id.change_access_password_txt:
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
