/*
 * Result page after a purchase or withdrawal. It shows a subscription-success text when
 * "fromActivity" is 1 or 2 and a generic success text otherwise. The back key switches
 * HomeActivity's shared instance to tab 0 and returns to HomeActivity.
 */
package cn.com.misano.android.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

public class PayOKActivity extends BaseActivity{
	
	private Button confirmButton;
	private NavigationBarView navigationBar;
	
	private TextView resultText;
	
	private LinearLayout rootLayout;
	
	/**
	 * Stays -1 when no extras arrive, and then the result label keeps its layout text.
	 */
	private int fromType = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_ok);
		
		navigationBar = (NavigationBarView) findViewById(R.id.navigationBar_pay_ok);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);
		navigationBar.setCenterText("操作结果");
		
		confirmButton = (Button) findViewById(R.id.bt_sure_pay_ok);
		
		resultText = (TextView) findViewById(R.id.tv_result_pay_ok);
		
		BitmapDrawable drawable = new BitmapDrawable(decodeRawBitmap(PayOKActivity.this, R.drawable.background));
		rootLayout = (LinearLayout) findViewById(R.id.layout_root);
		rootLayout.setBackgroundDrawable(drawable);
		
		navigationBar.getLeftIcon().setOnClickListener(
				new PayOKCloseClickListener(this));
		
		confirmButton.setOnClickListener(confirmListener);
		
	    Bundle bundle = getIntent().getExtras();
	    if (!(null == bundle)) {
	    	fromType = bundle.getInt("fromActivity");
	    	if(1 == fromType || 2 == fromType){
	    		resultText.setText("认购成功");
	    	}else{
	    		resultText.setText("操作成功");
	    	}
	    }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			Intent intent;
			Bundle extras;
			
			// Needs HomeActivity.instance to have been set by a running HomeActivity.
			HomeActivity.instance.switchTab(0);
			
			extras = new Bundle();
			extras.putInt("fromActivity", 0);

			intent = new Intent();
			intent.putExtras(extras);
			intent.setClass(this, HomeActivity.class);
			
			// With CLEAR_TOP plus SINGLE_TOP, an existing HomeActivity in the task is brought
			// forward and receives the intent. The activities above it, this one included, are
			// finished.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			startActivity(intent);
		}
		return false;
	}
	
	private View.OnClickListener confirmListener = new PayOKHomeClickListener(this);
}
