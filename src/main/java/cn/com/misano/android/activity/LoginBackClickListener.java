/*
 * Decides where the login screen's back button leads, based on LoginActivity.sourceType. Sources 1
 * to 3 just finish the login screen. Sources 0 and 4 to 7 return to the home tab before finishing.
 * They reuse a running HomeActivity through HomeActivity.instance, or start a new one with
 * fromActivity 0.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;

/**
 * 登录Activity点击事件监听器 - 返回按钮
 */
final class LoginBackClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any sourceType outside 0 to 7 matches no case, so the tap does nothing and the screen
        // stays open.
        switch (activity.sourceType) {
            case 0:
                // When HomeActivity.instance is null, a new HomeActivity is opened with
                // fromActivity 0 before this screen finishes.
                if (HomeActivity.instance == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromActivity", 0);
                    activity.openActivityWithExtras(HomeActivity.class, bundle);
                    activity.finish();
                } else {
                    // Otherwise the existing home screen switches to tab 0 and this screen
                    // finishes, so no second HomeActivity is started.
                    HomeActivity.instance.switchTab(0);
                    activity.finish();
                }
                break;
            case 1:
                // Sources 1, 2 and 3 only finish, leaving the screen beneath in place.
                activity.finish();
                break;
            case 2:
                activity.finish();
                break;
            case 3:
                activity.finish();
                break;
            case 4:
                // Cases 4 to 7 repeat case 0's steps exactly.
                if (HomeActivity.instance == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromActivity", 0);
                    activity.openActivityWithExtras(HomeActivity.class, bundle);
                    activity.finish();
                } else {
                    HomeActivity.instance.switchTab(0);
                    activity.finish();
                }
                break;
            case 5:
                if (HomeActivity.instance == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromActivity", 0);
                    activity.openActivityWithExtras(HomeActivity.class, bundle);
                    activity.finish();
                } else {
                    HomeActivity.instance.switchTab(0);
                    activity.finish();
                }
                break;
            case 6:
                if (HomeActivity.instance == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromActivity", 0);
                    activity.openActivityWithExtras(HomeActivity.class, bundle);
                    activity.finish();
                } else {
                    HomeActivity.instance.switchTab(0);
                    activity.finish();
                }
                break;
            case 7:
                if (HomeActivity.instance == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromActivity", 0);
                    activity.openActivityWithExtras(HomeActivity.class, bundle);
                    activity.finish();
                } else {
                    HomeActivity.instance.switchTab(0);
                    activity.finish();
                }
                break;
        }
    }
}
