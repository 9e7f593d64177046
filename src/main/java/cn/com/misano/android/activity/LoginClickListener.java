/*
 * Routes taps on LoginActivity's controls after ClickDebouncer drops rapid repeats. A tap can
 * toggle the remember-account flag, open password recovery, open registration, or start login once
 * both fields are filled.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.view.View;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.view.ToastHelper;
import app.util.ClickDebouncer;

/**
 * 登录Activity点击事件监听器
 */
final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        // One empty Intent is created per tap, and it gets a target class only in the branches
        // that open a screen.
        Intent intent = new Intent();
        switch (v.getId()) {
            // mine_login_register only toggles rememberAccount and swaps its background between
            // two fixed drawables. It opens no screen.
            case R.id.mine_login_register:
                // Each tap flips rememberAccount. True pairs with license_normal and false with
                // license_pressed.
                if (activity.rememberAccount) {
                    activity.rememberAccount = false;
                    activity.rememberAccountButton.setBackgroundResource(R.drawable.license_pressed);
                } else {
                    activity.rememberAccount = true;
                    activity.rememberAccountButton.setBackgroundResource(R.drawable.license_normal);
                }
                break;
            case R.id.tv_mine_forget_pwd:
                intent.setClass(activity, FindPasswordActivity.class);
                // FindPasswordActivity receives changePwdType 3 as an int extra.
                intent.putExtra("changePwdType", 3);
                activity.startActivity(intent);
                break;
            case R.id.mine_register:
                intent.setClass(activity, RegisterActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.mine_login:
                // Account is checked before password, so only the first blank field is reported.
                // login runs only when both are non-blank after trimming.
                if ("".equals(activity.accountInput.getText().toString().trim())
                        || activity.accountInput.getText().toString().trim() == null) {
                    ToastHelper.makeText(activity, "请输入手机号/身份证号/用户名").show();
                } else if ("".equals(activity.passwordInput.getText().toString().trim())
                        || activity.passwordInput.getText().toString().trim() == null) {
                    ToastHelper.makeText(activity, "请输入密码").show();
                } else {
                    // login takes no arguments, so LoginActivity reads the field contents itself.
                    activity.login();
                }
                break;
        }
    }
}
