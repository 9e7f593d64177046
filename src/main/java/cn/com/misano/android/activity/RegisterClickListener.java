/*
 * Handles the buttons on RegisterActivity: sending a verification code, submitting the
 * registration, toggling agreement acceptance and opening the agreement text. Send and submit
 * check the input fields in a fixed order and stop at the first failure with a toast, so the user
 * sees one problem at a time. Only when every check passes does the listener call
 * requestVerifyCode or requestRegister on the activity. The agreement toggle flips
 * activity.agreementAccepted, which submit requires. Submit also requires the mobile number to
 * still equal activity.verifyMobile.
 */
package cn.com.misano.android.activity;

import cn.com.misano.android.R;
import android.os.Bundle;
import android.view.View;

import app.util.ClickDebouncer;
import app.util.StringHelper;
import cn.com.misano.android.framework.base.view.ToastHelper;

/**
 *
 * 注册点击事件
 */
final class RegisterClickListener implements View.OnClickListener
{
    /**
     * Activity whose inputs, flags and request methods every case reads or changes.
     */
    final RegisterActivity activity; // 调用activity

    /**
     *
     * 构造方法，传入上下文
     * @param registerActivity context
     */
    RegisterClickListener(final RegisterActivity registerActivity)
    {
        super();
        activity = registerActivity;
    }

    @Override
    public final void onClick(final View v)
    {
        // The debounce check sits inside each case rather than before the switch, so the
        // register_protocol case is never debounced.
        switch (v.getId())
        {
            case R.id.register_verify_code_send:
                // 处理快速双击
                if (ClickDebouncer.isRapidClick())
                {
                    return;
                }
                // Input is trimmed first, so a field holding only spaces counts as empty.
                if ("".equals(activity.mobileInput.getText().toString().trim())
                    || activity.mobileInput.getText().toString().trim() == null)
                {
                    ToastHelper.makeText(activity, "请输入手机号").show();
                }
                else if (activity.mobileInput.getText().toString().trim().length() < 11
                    || activity.mobileInput.getText().toString().trim().length() > 11)
                {
                    // Shown when the trimmed number has any length but 11, such as 10 or 12; only
                    // the length is tested here, not the characters.
                    ToastHelper.makeText(activity, "手机号码长度为11位数字").show();
                }
                else
                {
                    // 发送验证码
                	activity.requestVerifyCode();
                }
                break;
            // Submit repeats both mobile checks, then tests each further field in a fixed order;
            // the first field that fails decides the single toast shown.
            case R.id.register_login:
                // 处理快速双击
                if (ClickDebouncer.isRapidClick())
                {
                    return;
                }
                // 注册
                if ("".equals(activity.mobileInput.getText().toString().trim())
                    || activity.mobileInput.getText().toString().trim() == null)
                {
                    ToastHelper.makeText(activity, "请输入手机号").show();
                }
                else if (activity.mobileInput.getText().toString().trim().length() < 11
                    || activity.mobileInput.getText().toString().trim().length() > 11)
                {
                    ToastHelper.makeText(activity, "手机号码长度为11位数字").show();
                }
                else if ("".equals(activity.verifyCodeInput.getText().toString().trim())
                    || activity.verifyCodeInput.getText().toString().trim() == null)
                {
                    // For the verification code, only emptiness is tested; its length and content
                    // are not.
                    ToastHelper.makeText(activity, "请输入手机验证码").show();
                }
                else if ("".equals(activity.nameInput.getText().toString().trim())
                    || activity.nameInput.getText().toString().trim() == null)
                {
                    ToastHelper.makeText(activity, "请输入真实姓名").show();
                }
                else if ("".equals(activity.idCardInput.getText().toString().trim())
                    || activity.idCardInput.getText().toString().trim() == null)
                {
                    ToastHelper.makeText(activity, "请输入身份证号码").show();
                }
                else if ("".equals(activity.passwordInput.getText().toString().trim())
                    || activity.passwordInput.getText().toString().trim() == null)
                {
                    ToastHelper.makeText(activity, "请输入登录密码").show();
                }
                else if (activity.passwordInput.getText().toString().trim().length() < 6
                    || activity.passwordInput.getText().toString().trim().length() > 16)
                {
                    // The trimmed password must be 6 to 16 characters long: 5 characters fail and
                    // 16 pass.
                    ToastHelper.makeText(activity, "密码长度为6-16位").show();
                }
                else if (!(StringHelper.hasLetter(activity.passwordInput.getText().toString()
                    .trim()) && StringHelper.hasDigit(activity.passwordInput.getText().toString()
                    .trim())))
                {
                    // Reached unless StringHelper.hasLetter and StringHelper.hasDigit both return
                    // true for the trimmed password.
                    ToastHelper
                        .makeText(
                            activity,
                            "密码内容不符合要求，6~16位字符，至少包含数字、字母（区分大小写）、符号中的2种")
                        .show();
                }
                else if ("".equals(activity.confirmPasswordInput.getText().toString().trim())
                    || activity.confirmPasswordInput.getText().toString().trim() == null)
                {
                    // The confirmation field goes through the same emptiness, length and content
                    // checks as the password before the two are compared.
                    ToastHelper.makeText(activity, "请输入确认密码").show();
                }
                else if (activity.confirmPasswordInput.getText().toString().trim().length() < 6
                    || activity.confirmPasswordInput.getText().toString().trim().length() > 16)
                {
                    ToastHelper.makeText(activity, "密码长度为6-16位").show();
                }
                else if (!(StringHelper.hasLetter(activity.confirmPasswordInput.getText()
                    .toString().trim()) && StringHelper.hasDigit(activity.confirmPasswordInput
                    .getText().toString().trim())))
                {
                    ToastHelper
                        .makeText(
                            activity,
                            "密码内容不符合要求，6~16位字符，至少包含数字、字母（区分大小写）、符号中的2种")
                        .show();
                }
                else if ((!activity.passwordInput.getText().toString().trim()
                    .equals(activity.confirmPasswordInput.getText().toString().trim()))
                    && (activity.passwordInput.getText().toString().trim() != activity.confirmPasswordInput
                        .getText().toString().trim()))
                {
                    // Reached when the trimmed values differ by equals. Unequal strings are always
                    // different references, so equals alone decides.
                    ToastHelper.makeText(activity, "两次输入的密码不一致，请重新输入").show();
                }
                else if (!activity.agreementAccepted)
                {
                    // The register_agree case below toggles this flag, so the user must have
                    // accepted the agreement before submitting.
                    ToastHelper.makeText(activity, "请阅读并接受《示例平台开户协议》").show();
                }
                else if (!(activity.verifyMobile).equals(activity.mobileInput.getText().toString()
                    .trim()))
                {
                    // Blocks submission when the current trimmed number no longer equals
                    // activity.verifyMobile, so a changed number needs a new code.
                    ToastHelper.makeText(activity, "电话号码修改后需重新获取验证码").show();
                }
                else
                {
                    // 注册验证
                	activity.requestRegister();
                }
                // requestRegister, just above, is reached only after every check has passed.
                break;
            case R.id.register_agree:
                // 处理快速双击
                if (ClickDebouncer.isRapidClick())
                {
                    return;
                }
                // 同意协议
                if (activity.agreementAccepted)
                {
                    // The flag and the background always change together: radio_bg_selector when
                    // not accepted, checkbox_bg_selector when accepted.
                    activity.agreementAccepted = false;
                    activity.agreeButton.setBackgroundResource(R.drawable.radio_bg_selector);
                }
                else
                {
                    activity.agreementAccepted = true;
                    activity.agreeButton.setBackgroundResource(R.drawable.checkbox_bg_selector);
                }
                break;
            case R.id.register_protocol:
                // 查看协议
                Bundle bundle = new Bundle();
                // The agreement screen receives "0" as a String extra, not as an int.
                bundle.putString("xieyi", "0"); // 协议类型
                activity.openActivityWithExtras(RegisterLicenseActivity.class, bundle);
                break;
            default:
                break;
        }
    }

}
