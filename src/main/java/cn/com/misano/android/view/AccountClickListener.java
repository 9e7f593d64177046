/*
 * Dispatches taps on the account page, by view id, for its AccountFragment. The total revenue row
 * and the withdraw and deposit buttons call request methods on the fragment. Seven other layout
 * ids each open an activity through an Intent built for that tap. button_refresh opens a
 * confirmation dialog instead.
 */
package cn.com.misano.android.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import cn.com.misano.android.R;
import cn.com.misano.android.activity.GoldHisActivity;
import cn.com.misano.android.activity.JournalAccountActivity;
import cn.com.misano.android.activity.MyPositionActivity;
import cn.com.misano.android.activity.MyTrustActivity;
import cn.com.misano.android.activity.SAccountActivity;
import cn.com.misano.android.activity.TotalAssetsActivity;
import cn.com.misano.android.activity.TransactionRecordsActivity;

final class AccountClickListener implements View.OnClickListener {
	
	/**
	 * Held for the listener's whole life; it supplies the context, startActivity and the request
	 * methods used by every case.
	 */
	final AccountFragment accountFragment;

	AccountClickListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	public void onClick(View v) {
		
		// Built before the switch but used only by the cases that open an activity; the request
		// and dialog cases ignore it.
		Intent intent = new Intent();
		
		switch (v.getId()) {

		case R.id.total_revenue_layout:
			accountFragment.requestAssetSummary();
			break;
			
		case R.id.asset_layout:
			intent.setClass(this.accountFragment.getContext(), TotalAssetsActivity.class);
			this.accountFragment.startActivity(intent);
			break;
		case R.id.settings_layout:
			intent.setClass(this.accountFragment.getContext(), SAccountActivity.class);
			this.accountFragment.startActivity(intent);
			break;

		case R.id.balance_layout:
			intent.setClass(this.accountFragment.getContext(), MyPositionActivity.class);
			this.accountFragment.startActivity(intent);
			break;

		case R.id.deposit_layout:
			intent.setClass(this.accountFragment.getContext(), MyTrustActivity.class);
			this.accountFragment.startActivity(intent);
			break;

		case R.id.bank_card_layout:
			intent.setClass(this.accountFragment.getContext(), JournalAccountActivity.class);
			this.accountFragment.startActivity(intent);
			break;

		case R.id.into_gold_layout:
			intent.setClass(this.accountFragment.getContext(), GoldHisActivity.class);
			this.accountFragment.startActivity(intent);
			break;

		case R.id.out_of_gold_layout:
			intent.setClass(this.accountFragment.getContext(), TransactionRecordsActivity.class);
			this.accountFragment.startActivity(intent);
			break;
			
		case R.id.button_withdraw:
			accountFragment.requestWithdrawalBank();
			break;
			
		case R.id.button_deposit:
			accountFragment.requestDepositChannel();
			break;
			
		case R.id.button_refresh:
			
			// Cancel sits on the positive button and goes to NoOpDialogClickListener, while
			// confirming goes through the negative button to LoginRedirectListener.
			// setCancelable(false) blocks back and outside taps, so one of the two buttons must be
			// pressed.
			new AlertDialog.Builder(this.accountFragment.getContext()).setTitle("提示")
				.setMessage("您确定退出？")
				.setPositiveButton("取消", new NoOpDialogClickListener(this))
				.setNegativeButton("确定", new LoginRedirectListener(this))
				.setCancelable(false).show();
			
			break;

		}
		
	}

}
