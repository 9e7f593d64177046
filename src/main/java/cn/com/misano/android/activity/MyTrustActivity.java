/*
 * Screen titled "我的委托" with a close icon and two tab areas, pending and history, which share one
 * click listener that is given this activity. Nothing is loaded here, and it extends the
 * BaseActivity from the base package rather than the framework one.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.misano.android.R;
import cn.com.misano.android.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

/**
 * 我的委托
 * 
 */
public class MyTrustActivity extends BaseActivity {
	private NavigationBarView navigationBar;
	private LinearLayout pendingTab, historyTab;
	/**
	 * Initialised before onCreate runs, so one shared instance already exists when both tabs are
	 * wired to it.
	 */
	private View.OnClickListener tabClickListener = new MyTrustClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_trust);

		navigationBar = (NavigationBarView) findViewById(R.id.mine_t_header);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.icon_close);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("我的委托");
		pendingTab = (LinearLayout) findViewById(R.id.ll_header_trust_pending);
		historyTab = (LinearLayout) findViewById(R.id.ll_header_trust_history);
		navigationBar.getLeftIcon().setOnClickListener(
				new MyTrustCloseClickListener(this));
		pendingTab.setOnClickListener(tabClickListener);
		historyTab.setOnClickListener(tabClickListener);
	}
}
