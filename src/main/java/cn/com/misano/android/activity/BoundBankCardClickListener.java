/*
 * Dispatches taps on the bind-card form of BoundBankCardActivity, reading and writing that
 * activity's fields directly. ClickDebouncer drops rapid repeat taps. Otherwise the tapped view's
 * id picks one action: open the channel dialog, flip one of two check boxes, pick a bank, show one
 * of two agreement screens, or submit. Submitting relies on BoundBankCardActivity's static helpers
 * for both the validation and the request.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.misano.android.R;
import cn.com.misano.android.view.BankChannelDialog;
import app.util.ClickDebouncer;

final class BoundBankCardClickListener 
implements android.view.View.OnClickListener
{

    
    @Override
    public final void onClick(View v)
    {
        // A new Intent is built on every tap, even one that the debouncer then drops.
        Intent intent = new Intent();
        if (!ClickDebouncer.isRapidClick()) {
            switch (v.getId()) {
                case R.id.channel_name: {
                    BankChannelDialog dialog = new BankChannelDialog(activity, activity.channels, 0);
                    dialog.show();
                    break;
                }
                case R.id.channel_arrow: {
                    // The flag and the check view's drawable change together, so they stay in
                    // step: true shows select_ok and false shows select_cancel.
                    if (activity.contractChecked) {
                        activity.contractChecked = false;
                        activity.contractCheck.setBackgroundResource(R.drawable.select_cancel);
                    } else {
                        activity.contractChecked = true;
                        activity.contractCheck.setBackgroundResource(R.drawable.select_ok);
                    }
                    break;
                }
                case R.id.bank_arrow: {
                    // Same toggle rule as above, for agreementChecked and agreementCheck.
                    if (activity.agreementChecked) {
                        activity.agreementChecked = false;
                        activity.agreementCheck.setBackgroundResource(R.drawable.select_cancel);
                    } else {
                        activity.agreementChecked = true;
                        activity.agreementCheck.setBackgroundResource(R.drawable.select_ok);
                    }
                    break;
                }
                case R.id.bankview_layout: {
                    activity.openActivityForResult(SelectBankActivity.class);
                    break;
                }
                case R.id.agreement_text: {
                    // The card number and bank name are trimmed copies of what the form shows at
                    // the moment of the tap. They go into the shared extras Bundle, which is never
                    // cleared. Keys from earlier taps therefore travel too: after this case, a
                    // later selectbank_text tap sends sBankAccount and sBankName along with xieyi.
                    extras.putString("sBankAccount", activity.cardNoInput.getText().toString().trim());
                    extras.putString("sBankName", activity.bankNameView.getText().toString().trim());
                    intent.setClass(activity, LicensingAgreementActivity.class);
                    intent.putExtras(extras);
                    activity.startActivity(intent);
                    break;
                }
                case R.id.selectbank_text:{
                    // The reverse also holds: xieyi stays in extras and goes out with any later
                    // agreement_text tap.
                    extras.putString("xieyi", "1");
                    intent.setClass(activity, RegisterLicenseActivity.class);
                    intent.putExtras(extras);
                    activity.startActivity(intent);
                    break;
                }
                case R.id.submit_button: {
                    // The bind is submitted only when hasInputError returns false. selectedBank
                    // must be set by then, because its bank code is read. Code "0002" goes to
                    // requestCheckCode; every other code goes to requestBind.
                    if (!BoundBankCardActivity.hasInputError(activity)) {
                        if ("0002".equals(activity.selectedBank.getCode().toString().trim())) {
                            BoundBankCardActivity.requestCheckCode(activity);
                        } else{
                            BoundBankCardActivity.requestBind(activity);
                        }
                    }
                    break;
                }
            }
        }
    }
    
    final BoundBankCardActivity activity;
    /**
     * One Bundle kept for the listener's whole lifetime and reused by both agreement cases;
     * putString overwrites a key, but nothing removes one.
     */
    Bundle extras;
    
    BoundBankCardClickListener(BoundBankCardActivity boundBankCardActivity)
    {
        activity = boundBankCardActivity;
        extras = new Bundle();
    }
}
