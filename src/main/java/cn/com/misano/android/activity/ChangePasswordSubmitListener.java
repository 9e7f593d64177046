/*
 * Checks the three password fields of a ChangePasswordActivity when its confirm button is clicked,
 * and submits only if every check passes. The activity's passwordMode picks one of two rule sets:
 * 0 applies the login-password rules and ends in submitLoginPasswordChange, and 1 applies the
 * six-character rules and ends in submitFundPasswordChange. Each check reads the trimmed text of
 * oldPassword, newPassword or confirmPassword again. The first check that fails shows a toast and
 * ends the chain. Any other mode value does nothing.
 */
package cn.com.misano.android.activity;

import android.view.View;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.view.ToastHelper;

import app.util.ClickDebouncer;
import app.util.StringHelper;

final class ChangePasswordSubmitListener implements View.OnClickListener {

    /**
     * The screen whose fields, passwordMode and submit methods this listener reads and calls.
     */
    final ChangePasswordActivity activity;

    ChangePasswordSubmitListener(ChangePasswordActivity changePasswordActivity) {
        activity = changePasswordActivity;
    }

    @Override
	public final void onClick(View v) {
        // Only the confirm button id is handled; clicks from any other view fall through and do
        // nothing.
        switch (v.getId()) {
        case R.id.changepassword_btn_confirm:
            // Repeated taps that ClickDebouncer counts as rapid are dropped before any check, so
            // one burst of taps cannot submit twice.
            if (ClickDebouncer.isRapidClick()) {
                return;
            }
            // The checks run in a fixed order: old filled, new filled, new length, new content,
            // confirm filled, confirm length, confirm content, new equals confirm, new differs
            // from old.
            if (activity.passwordMode == 0) { //校验登入密码
                if ("".equals(activity.oldPassword.getText().toString().trim()) || activity.oldPassword.getText().toString().trim() == null) {
                    ToastHelper.makeText(activity, "请输入旧登录密码").show();
                } else if ("".equals(activity.newPassword.getText().toString().trim()) || activity.newPassword.getText().toString().trim() == null) {
                    ToastHelper.makeText(activity, "请输入新登录密码").show();
                } else if (activity.newPassword.getText().toString().trim().length() < 6 || activity.newPassword.getText().toString().trim().length() > 16) {
                    ToastHelper.makeText(activity, "密码长度为6-16位").show();
                } else if (!StringHelper.hasLetter(activity.newPassword.getText().toString().trim()) || !StringHelper.hasDigit(activity.newPassword.getText().toString().trim())) {
                    ToastHelper.makeText(activity, "密码内容不符合要求，6~16位字符，至少包含数字、字母（区分大小写）、符号中的2种").show();
                } else if ("".equals(activity.confirmPassword.getText().toString().trim()) || activity.confirmPassword.getText().toString().trim() == null) {
                    ToastHelper.makeText(activity, "请确认输入新登录密码").show();
                } else if (activity.confirmPassword.getText().toString().trim().length() < 6 || activity.confirmPassword.getText().toString().trim().length() > 16) {
                    ToastHelper.makeText(activity, "密码长度为6-16位").show();
                } else if (!StringHelper.hasLetter(activity.confirmPassword.getText().toString().trim()) || !StringHelper.hasDigit(activity.confirmPassword.getText().toString().trim())) {
                    ToastHelper.makeText(activity, "密码内容不符合要求，6~16位字符，至少包含数字、字母（区分大小写）、符号中的2种").show();
                } else if (!(activity.newPassword.getText().toString().trim().equals(activity.confirmPassword.getText().toString().trim()))
                        && activity.newPassword.getText().toString().trim() != activity.confirmPassword.getText().toString().trim()) {
                    ToastHelper.makeText(activity, "两次输入的密码不一致，请重新输入").show();
                } else if (activity.newPassword.getText().toString().trim().equals(activity.oldPassword.getText().toString().trim())
                        || activity.newPassword.getText().toString().trim() == activity.oldPassword.getText().toString().trim()) {
                    ToastHelper.makeText(activity, "修改的新密码不能与旧密码相同").show();
                } else {
                    activity.submitLoginPasswordChange();
                }
            }
            // This is a separate if and not an else, but a single passwordMode value can match
            // only one of the two blocks.
            if (activity.passwordMode == 1) {
                if ("".equals(activity.oldPassword.getText().toString().trim()) || activity.oldPassword.getText().toString().trim() == null) {
                    ToastHelper.makeText(activity, "请输入旧的交易密码").show();
                } else if ("".equals(activity.newPassword.getText().toString().trim()) || activity.newPassword.getText().toString().trim() == null) {
                    ToastHelper.makeText(activity, "请输入新的交易密码").show();
                } else if (activity.newPassword.getText().toString().trim().length() != 6) {
                    ToastHelper.makeText(activity, "密码长度6位").show();
                } else if (!StringHelper.isAllDigits(activity.newPassword.getText().toString().trim())) {
                    ToastHelper.makeText(activity, "密码为数字").show();
                } else if ("".equals(activity.confirmPassword.getText().toString().trim()) || activity.confirmPassword.getText().toString().trim() == null) {
                    ToastHelper.makeText(activity, "请确认输入新的交易密码").show();
                } else if (activity.confirmPassword.getText().toString().trim().length() != 6) {
                    ToastHelper.makeText(activity, "密码长度6位").show();
                } else if (!StringHelper.isAllDigits(activity.confirmPassword.getText().toString().trim())) {
                    ToastHelper.makeText(activity, "密码为数字").show();
                } else if (!(activity.newPassword.getText().toString().trim().equals(activity.confirmPassword.getText().toString().trim()))
                        && activity.newPassword.getText().toString().trim() != activity.confirmPassword.getText().toString().trim()) {
                    ToastHelper.makeText(activity, "两次输入的密码不一致，请重新输入").show();
                } else if (activity.newPassword.getText().toString().trim().equals(activity.oldPassword.getText().toString().trim())
                        || activity.newPassword.getText().toString().trim() == activity.oldPassword.getText().toString().trim()) {
                    ToastHelper.makeText(activity, "修改的新密码不能与旧密码相同").show();
                } else {
                    // Reached only when all of the mode 1 checks pass.
                    activity.submitFundPasswordChange();
                }
            }
            break;
		}
	}

}
