/*
 * Routes the two buttons on the registration-success screen. The first returns to HomeActivity on
 * tab 0, and the second switches the home tab to 2 and then opens BoundBankCardActivity. Both skip
 * rapid repeat clicks, and any other view id does nothing.
 */
package cn.com.misano.android.activity;

import cn.com.misano.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.ClickDebouncer;

final class RegisterSuccessNavListener implements View.OnClickListener {
    final RegisterSuccessActivity activity;

    RegisterSuccessNavListener(RegisterSuccessActivity registerSuccessActivity) {
        this.activity = registerSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!ClickDebouncer.isRapidClick()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            switch (view.getId()) {
            case R.id.register_success_first_button:
                // The tab is switched only when a static HomeActivity instance is set; the intent
                // is sent either way.
                if (HomeActivity.instance != null)
                    HomeActivity.instance.switchTab(0);
                bundle.putInt("fromActivity", 0);
                intent.putExtras(bundle);
                intent.setClass(this.activity, HomeActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP and SINGLE_TOP, an existing HomeActivity is
                // reused and the screens above it are cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.activity.startActivity(intent);
                return;
            case R.id.register_success_second_button:
                if (HomeActivity.instance != null)
                    HomeActivity.instance.switchTab(2);
                // The same clear-top and single-top flags as the first button apply, so a
                // BoundBankCardActivity already in the stack is reused instead of stacked again.
                intent.setClass(this.activity, BoundBankCardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.activity.startActivity(intent);
                return;
            }
        }
    }
}
