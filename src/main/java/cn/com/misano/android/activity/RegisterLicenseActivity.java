/*
 * Shows an agreement page in a WebView, picking a bundled HTML asset and a title from the "xieyi"
 * extra. onCreate does all the work. It reads the extra, then wires the navigation bar and confirm
 * button to their listener classes. It then branches once on the agreement type.
 */
package cn.com.misano.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.view.NavigationBarView;

public class RegisterLicenseActivity extends BaseActivity {
	private NavigationBarView navigationBar;

	private WebView webView;

	LinearLayout bottomLayout;

	private Button confirmButton;

	/**
	 * Defaults to empty, so a launch without extras falls through to the account-opening branch.
	 */
	private String agreementType = "";
	/**
	 * Created with the activity on the main thread, so the delayed task posted below runs on the
	 * UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_license);

		final Bundle extra = getIntent().getExtras();
		if (extra != null) {
			agreementType = extra.getString("xieyi");
		}

		navigationBar = (NavigationBarView) findViewById(R.id.navigation_bar);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.systemback);
		navigationBar.setCenterLabelVisibility(View.VISIBLE);

		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

		confirmButton = (Button) findViewById(R.id.confirmAgree);
		confirmButton.setOnClickListener(new LicenseCloseListener(this));

		if (agreementType.equals("1")) {
			navigationBar.setCenterText("协议");
			webView = (WebView) findViewById(R.id.webview);
			webView.loadUrl("file:///android_asset/hx.html");
			// Runs LicenseShowViewTask 1500 ms after the page load starts; only this branch leaves
			// the bottom layout visible.
			handler.postDelayed(new LicenseShowViewTask(this), 1500);
		}
		
		else {
			navigationBar.setCenterText("开户协议");
			webView = (WebView) findViewById(R.id.webview);
			webView.loadUrl("file:///android_asset/register.html");
			// Any value other than "1", including the empty default, hides the bottom layout.
			bottomLayout.setVisibility(View.GONE);
		}

		navigationBar.getLeftIcon().setOnClickListener(new LicenseBackListener(this));
	}
}
