/*
 * Handles the code-verification step of card binding. One button asks for the code again and one
 * submits it; both are skipped when ClickDebouncer flags a rapid tap. Which static request of
 * BoundBankCheckActivity runs depends on the activity's bankCode, with "0002" taking a different
 * route from every other code.
 */
package cn.com.misano.android.activity;

import android.view.View;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.view.ToastHelper;
import app.util.ClickDebouncer;

final class BoundBankCheckClickListener implements android.view.View.OnClickListener{
    
    @Override
    public final void onClick(View view) {
        if (!ClickDebouncer.isRapidClick()) {
            switch (view.getId()) {
                case R.id.resend_btn: {
                    // Bank code "0002" requests its code through requestCheckCode; other codes use
                    // requestBind.
                    if ("0002".equals(activity.bankCode)) {
                        BoundBankCheckActivity.requestCheckCode(activity);
                    } else {
                        BoundBankCheckActivity.requestBind(activity);
                    }
                    break;
                }
                case R.id.bind_submit_button: {
                    // Submitting needs a check code that is not empty after trimming. A filled
                    // code leads to requestBind for "0002" and to requestCheck for other codes. An
                    // empty entry only shows a toast and sends nothing.
                    if (!"".equals(activity.checkCodeInput.getText().toString().trim())
                            && activity.checkCodeInput.getText().toString().trim() != null) {
                        if ("0002".equals(activity.bankCode)) {
                            BoundBankCheckActivity.requestBind(activity);
                        } else {
                            BoundBankCheckActivity.requestCheck(activity);
                        }
                    } else {
                        ToastHelper.makeText(activity, "\u8bf7\u8f93\u5165\u7ed1\u5b9a\u9a8c\u7801").show();
                    }
                    break;
                }
            }
        }
    }
    
    final BoundBankCheckActivity activity;
    
    BoundBankCheckClickListener(BoundBankCheckActivity boundBankCheckActivity)
    {
        activity = boundBankCheckActivity;
    }
}
