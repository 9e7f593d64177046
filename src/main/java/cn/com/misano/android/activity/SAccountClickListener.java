/*
 * Dispatches clicks on the security-account rows after a debounce. The gesture layer opens
 * GestureEditActivity, the password row opens SafeSettingActivity, the clear row loads bank cards,
 * and the account row opens a risk-evaluation screen.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.ClickDebouncer;
import cn.com.misano.android.R;

final class SAccountClickListener implements View.OnClickListener {
    final SAccountActivity activity;

    SAccountClickListener(SAccountActivity sAccountActivity) {
        this.activity = sAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!ClickDebouncer.isRapidClick()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            switch (view.getId()) {
            case R.id.security_account_gesture_layer:
                // gestureType 3 differs from the 0 and 1 that GestureSwitchCallback passes to the
                // same screen.
                bundle.putInt("gestureType", 3);
                this.activity.openActivityWithExtras(GestureEditActivity.class, bundle);
                return;
            case R.id.security_account_password_row:
                intent.setClass(this.activity, SafeSettingActivity.class);
                this.activity.startActivity(intent);
                return;
            case R.id.security_account_clear_row:
                SAccountActivity.loadBankCards(this.activity);
                return;
            case R.id.security_account_account_row:
                // A risk level of -1 opens EvaluateActivity. Any other value opens
                // EvaluateResultActivity, passing that level and SAccountActivity as fromActivity,
                // so a null level also takes this branch.
                if("-1".equals(this.activity.sessionManager.getRiskLevel()) || "-1" == this.activity.sessionManager.getRiskLevel()){
                    this.activity.openActivity(EvaluateActivity.class);
                }else {
                    bundle.putString("fromActivity", "SAccountActivity");
                    bundle.putString("strLevelResult", this.activity.sessionManager.getRiskLevel());
                    this.activity.openActivityWithExtras(EvaluateResultActivity.class, bundle);

                }
                return;
            default:
                return;
            }
        }
    }
}
