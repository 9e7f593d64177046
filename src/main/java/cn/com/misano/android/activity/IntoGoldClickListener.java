/*
 * Dispatches taps on IntoGoldActivity's controls after ClickDebouncer drops rapid repeats. The
 * controls are the agreement check box, the agreement text link, the bank channel picker and the
 * submit button.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.misano.android.R;
import cn.com.misano.android.view.BankChannelDialog;
import app.util.ClickDebouncer;

/**
 * IntoGoldActivity点击事件处理类
 */
final class IntoGoldClickListener implements View.OnClickListener {
    final IntoGoldActivity activity;

    IntoGoldClickListener(IntoGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.into_gold_image_view_check_box:
                // agreed flips on each tap, and the box's background follows it: bbc_right_normal
                // when false and bbc_right_selected when true.
                if (activity.agreed) {
                    activity.agreed = false;
                    activity.agreeCheckBox.setBackgroundResource(R.drawable.bbc_right_normal);
                } else {
                    activity.agreed = true;
                    activity.agreeCheckBox.setBackgroundResource(R.drawable.bbc_right_selected);
                }
                break;
            case R.id.into_gold_text_view_agreement:
                Bundle bundle = new Bundle();
                // The agreement screen receives the current bankName under "sBankName".
                bundle.putString("sBankName", activity.bankName);
                activity.openActivityWithExtras(LicensingAgreementActivity.class, bundle);
                break;
            case R.id.into_gold_text_view_channel:
                // A new channel dialog is built from activity.bankChannels, with the argument 1,
                // each time the channel is tapped.
                BankChannelDialog bankSelectionDialog = new BankChannelDialog(activity,
                        activity.bankChannels, 1);
                bankSelectionDialog.show();
                break;
            case R.id.into_gold_button_submit:
                // submitDeposit runs only when hasInputError returns false. This branch does not
                // read agreed itself.
                if (!activity.hasInputError()) {
                    activity.submitDeposit();
                }
                break;
        }
    }
}
