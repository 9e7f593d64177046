/*
 * Click handler shared by several views of the transfer details screen, dispatched by view id. The
 * purchase button checks the debounce, a non-empty amount, login state and risk level, in that
 * order. It then shows the evaluation dialog, loads pay channels, or opens the login screen. The
 * three section headers each take focus and toggle a matching panel.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import cn.com.misano.android.R;

import app.util.ClickDebouncer;
import cn.com.misano.android.framework.base.view.ToastHelper;
import cn.com.misano.android.view.EvaluateDialog;

/**
 * @description：按钮点击监听器 
 */
final class TransferDetailsClickListener implements View.OnClickListener {
	/**
	 * 转让详情活动
	 */
	final TransferDetailsActivity activity;

	/**
	 * 构造按钮点击监听器 
	 * 
	 * @param transferDetailsActivity 转让详情活动
	 */
	TransferDetailsClickListener(TransferDetailsActivity transferDetailsActivity) {
		this.activity = transferDetailsActivity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
			// 提交
			case R.id.purchase_button:
				// Taps that the debouncer reports as rapid are dropped.
				if (!ClickDebouncer.isRapidClick()) {
					// A blank or whitespace-only amount stops here with a prompt toast.
					if ("".equals(this.activity.delegateNumInput.getText()
							.toString().trim())
							|| null == this.activity.delegateNumInput.getText()
									.toString().trim()) {
						ToastHelper
								.makeText(this.activity, "请输入购买金额")
								.show();
					} else {
						if (this.activity.sessionManager.isLoggedIn()) {
							// A risk level of -1 sends the user to the evaluation dialog instead
							// of on to payment.
							if ("-1" == this.activity.sessionManager.getRiskLevel() || "-1".equals(this.activity.sessionManager.getRiskLevel())) {
								new EvaluateDialog(
										this.activity)
										.show();
							} else {
								this.activity.loadPayChannel();
							}
						} else {
							bundle = new Bundle();
							// Tells LoginActivity which screen sent the user; this screen passes
							// 3.
							bundle.putInt("fromActivity", 3);
							Intent intent = new Intent();
							intent.setClass(this.activity,
									LoginActivity.class);
							intent.putExtras(bundle);
							this.activity.startActivity(intent);
						}
					}
				}
				break;
				// 银行卡信息
			case R.id.bank_layout:
				// The header is made focusable and requests focus before its panel toggles.
				this.activity.bankLayout.setFocusable(true);
				this.activity.bankLayout.setFocusableInTouchMode(true);
				this.activity.bankLayout.requestFocus();
				// Each shown flag must match its panel's visibility, and every tap flips both
				// together, here and in the two cases below.
				if (this.activity.balanceLayoutShown) {
					this.activity.balanceLayoutShown = false;
					this.activity.balanceLayout.setVisibility(View.GONE);
				} else {
					this.activity.balanceLayoutShown = true;
					this.activity.balanceLayout
							.setVisibility(View.VISIBLE);
				}
				break;
				// 费用明细
			case R.id.buy_layout:
				this.activity.buyLayout.setFocusable(true);
				this.activity.buyLayout.setFocusableInTouchMode(true);
				this.activity.buyLayout.requestFocus();
				if (this.activity.feeLayoutShown) {
					this.activity.feeLayout.setVisibility(View.GONE);
					this.activity.feeLayoutShown = false;
				} else {
					this.activity.feeLayout.setVisibility(View.VISIBLE);
					this.activity.feeLayoutShown = true;
				}
				break;
				// 渠道信息
			case R.id.channel_layout:
				this.activity.channelLayout.setFocusable(true);
				this.activity.channelLayout
						.setFocusableInTouchMode(true);
				this.activity.channelLayout.requestFocus();
				if (this.activity.purchaseLayoutShown) {
					this.activity.purchaseLayoutShown = false;
					this.activity.purchaseLayout
							.setVisibility(View.GONE);
				} else {
					this.activity.purchaseLayoutShown = true;
					this.activity.purchaseLayout
							.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
		}
	}
}
