/*
 * Handles a dialog button on the account page: it clears the stored session, then opens
 * LoginActivity with a fromActivity extra of 0 that marks the account page as the caller. It
 * reaches the fragment through the AccountClickListener that created it.
 */
package cn.com.misano.android.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.misano.android.activity.LoginActivity;

/**
 * 账号页面登录跳转事件监听器
 *
 */
final class LoginRedirectListener implements DialogInterface.OnClickListener {
	final AccountClickListener owner;
	
	LoginRedirectListener(final AccountClickListener owner) {
		this.owner = owner;
	}

	/**
	 * The which argument is not read, so every dialog button wired to this listener logs out and
	 * redirects.
	 */
	public final void onClick(final DialogInterface dialog, final int which) {
		this.owner.accountFragment.sessionManager.clearSession();
		// 准备启动意图：
		final Bundle bundle = new Bundle();
		final Intent intent = new Intent();
		bundle.putInt("fromActivity", 0); // 标志请求页面/“0”账号
		intent.putExtras(bundle);
		intent.setClass(this.owner.accountFragment.getActivity(), LoginActivity.class);
		this.owner.accountFragment.startActivity(intent);
	}
}
