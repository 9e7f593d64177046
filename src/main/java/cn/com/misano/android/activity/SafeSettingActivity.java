/*
 * Builds the safety-settings screen. It inflates activity_safe_settings, shows a back icon and the
 * centre title on the navigation bar, and finds three row layouts. All three rows share one click
 * listener, and the back icon gets its own SafeSettingCloseListener.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

public class SafeSettingActivity extends BaseActivity {
	
	private NavigationBarView navigationBar;	// 导航栏
	
	private LinearLayout loginPwdLayout;	// 修改登录密码布局
	
	private LinearLayout tradePwdLayout;	// 修改交易密码布局
	
	private LinearLayout resetTradePwdLayout;		// 重置交易密码布局
	
	/**
	 * This field initializer runs when the activity is constructed, before onCreate, so the
	 * listener already exists when the rows are bound. Because one instance, built with this
	 * activity, serves all three rows, any row-specific behaviour has to come from the View passed
	 * to onClick.
	 */
	private View.OnClickListener itemClickListener = new SafeSettingClickListener(
			this);								// 安全设置点击事件监听器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safe_settings);
		
		// 导航栏绑定
		navigationBar = (NavigationBarView) findViewById(R.id.safe_settings_naviBar);
		// 设置导航栏左侧标志设置图标
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.btn_left);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("安全设置");
		loginPwdLayout = (LinearLayout)findViewById(R.id.modify_login_pwd_layout);
		tradePwdLayout = (LinearLayout)findViewById(R.id.modify_trade_pwd_layout);
		resetTradePwdLayout =  (LinearLayout)findViewById(R.id.set_gesture_layout);
		
		//设置监听器
		navigationBar.getLeftIcon().setOnClickListener(
				new SafeSettingCloseListener(this));
		// The three rows get the same listener object, so changing itemClickListener changes what
		// every row does.
		loginPwdLayout.setOnClickListener(this.itemClickListener);
		tradePwdLayout.setOnClickListener(this.itemClickListener);
		resetTradePwdLayout.setOnClickListener(this.itemClickListener);
	}
}
