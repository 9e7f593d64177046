package cn.com.misano.android.activity;

import android.view.View;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.view.ToastHelper;
import app.util.ClickDebouncer;

/**
 * Handles resend and submit on the bind check-code screen.
 */
final class BoundBankCheckClickListener implements android.view.View.OnClickListener{
    
    @Override
    public final void onClick(View view) {
        if (!ClickDebouncer.isRapidClick()) {
            switch (view.getId()) {
                case R.id.btn_bound_check_resend: {
                    // Bank code "0002" requests its code through requestIcbcCode; other codes use
                    // requestCode.
                    if ("0002".equals(activity.bankCode)) {
                        activity.requestIcbcCode();
                    } else {
                        activity.requestCode();
                    }
                    break;
                }
                case R.id.btn_bound_check_submit: {
                    // Only a non-blank code, after trimming, is submitted. Blank input shows a
                    // toast instead.
                    if (!"".equals(activity.checkCodeInput.getText().toString().trim())
                            && activity.checkCodeInput.getText().toString().trim() != null) {
                        if ("0002".equals(activity.bankCode)) {
                            activity.requestCode();
                        } else {
                            activity.submitCode();
                        }
                    } else {
                        ToastHelper.show(activity, "\u8bf7\u8f93\u5165\u7ed1\u5b9a\u9a8c\u7801").show();
                    }
                    break;
                }
            }
        }
    }
    
    final BoundBankCheckActivity activity;
    
    BoundBankCheckClickListener(BoundBankCheckActivity boundbankcheckactivity)
    {
        activity = boundbankcheckactivity;
    }
}
