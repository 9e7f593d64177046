/*
 * Confirmation screen shown after registration. onCreate sets the title and hides the back icon.
 * It paints a decoded bitmap as the background and hands both action buttons to one shared
 * RegisterSuccessNavListener.
 */
package cn.com.misano.android.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

public class RegisterSuccessActivity extends BaseActivity {
	private NavigationBarView navigationBar;
	private Button homeButton;
	private Button bindCardButton;
	private LinearLayout backgroundLayout;
	/**
	 * One listener instance serves both the home and bind-card buttons, so any per-button
	 * behaviour is decided inside it from the clicked view.
	 */
	private View.OnClickListener clickListener = new RegisterSuccessNavListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_success);

		navigationBar = (NavigationBarView) findViewById(R.id.register_success_navigation_bar);
		navigationBar.setLeftIconVisibility(View.GONE);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("注册成功");

		navigationBar.getLeftIcon().setOnClickListener(new RegisterSuccessCloseListener(this));

		// The bitmap comes from decodeRawBitmap on legacy_background and is wrapped in a
		// BitmapDrawable so it can be set as a layout background.
		BitmapDrawable drawable = new BitmapDrawable(decodeRawBitmap(this, R.drawable.legacy_background));

		backgroundLayout = (LinearLayout) findViewById(R.id.register_success_background_layout);
		backgroundLayout.setBackgroundDrawable(drawable);

		homeButton = (Button) findViewById(R.id.register_success_first_button);
		bindCardButton = (Button) findViewById(R.id.register_success_second_button);
		homeButton.setOnClickListener(clickListener);
		bindCardButton.setOnClickListener(clickListener);
	}
}
