/*
 * Information screen. onCreate loads activity_weixin, sets up the navigation bar with a visible
 * back icon and the title 官方微信, and gives the back icon to WeiXinFinishListener. The screen holds
 * no other state.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

/**
 * 官方微信: a page with a back button.
 */
public class WeiXinActivity extends BaseActivity {

	private NavigationBarView navigationBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weixin);
		// The bar is looked up only after setContentView, because findViewById searches the layout
		// that was just set.
		navigationBar = (NavigationBarView) findViewById(R.id.weixin_nav_bar);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.btn_title_back);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("官方微信");
		navigationBar.getLeftIcon().setOnClickListener(new WeiXinFinishListener(this));
	}
}
