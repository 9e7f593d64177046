/*
 * On a pull-to-refresh gesture on the account page, calls finishFirstLoad and then requestAsset on
 * the fragment, in that order.
 */
package cn.com.misano.android.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/**
 * 账号页面下拉刷新事件监听器
 *
 */
final class PullRefreshListener implements OnRefreshListener {
	final AccountFragment fragment;
	
	PullRefreshListener(final AccountFragment fragment) {
		this.fragment = fragment;
	}

	public final void onRefresh(final PullToRefreshBase refreshView) {
		this.fragment.finishFirstLoad();
		this.fragment.requestAsset();
	}
}
