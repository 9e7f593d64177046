/*
 * Shows a web page from the url extra in a WebView, and through openNextScreen moves on to either
 * the gesture check or the home screen. onCreate sets up the back icon. Only for a non-empty url
 * does it enable JavaScript, DOM storage and the app cache before loading the page. openNextScreen
 * looks up the current user's stored gesture and routes on that gesture and on the login state.
 */
package cn.com.misano.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.misano.android.R;
import cn.com.misano.android.framework.base.BaseActivity;
import cn.com.misano.android.user.User;
import cn.com.misano.android.view.NavigationBarView;

import java.util.List;

public class AdverActivity extends BaseActivity {

	private NavigationBarView navigationBar;
	private WebView webView;
	private String url;
	/**
	 * Set by openNextScreen to the gesture of the stored user whose mobile matches the session. It
	 * stays empty when no user matches.
	 */
	String gesture = "";
	private WebChromeClient chromeClient;
	
	public AdverActivity(){
		
		chromeClient = new AdverChromeClient(this);
	}

	// Leaves this page: goes to the gesture check when the current user has a gesture set, else to the home page.
	static void openNextScreen(AdverActivity activity) {
		activity.gesture = "";
		// Scans every stored user. If several share the session's mobile, the last match's gesture
		// wins.
		List list = activity.database.findAll(User.class);
		for (int i = 0; i < list.size(); i++) {
			User user = (User) list.get(i);
			if (user.getMobile().equals(activity.sessionManager.getMobile())) {
				activity.gesture = user.getGesture();
			}
		}
		System.out.println("WelcomePageActivity 198");
		// A null or empty gesture goes straight to HomeActivity.
		if (activity.gesture != null && !activity.gesture.equals("")) {
			// With a gesture and a login, GestureEditActivity opens with gestureType 2 and request
			// code -1. A gesture without a login falls back to HomeActivity.
			if (activity.sessionManager.isLoggedIn()) {
				Bundle bundle = new Bundle();
				bundle.putInt("gestureType", 2);
				activity.launchActivity(GestureEditActivity.class, bundle, -1);
				activity.finish();
				// A stored home-key value of "1" is reset to "0" once the gesture screen has been
				// launched.
				if (activity.sessionManager.getHomeKeyPressed() != null && "1".equals(activity.sessionManager.getHomeKeyPressed())) {
					activity.sessionManager.setHomeKey("0");
				}
			} else {
				Intent intent = new Intent();
				intent.setClass(activity, HomeActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, HomeActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adver);
		navigationBar = (NavigationBarView) findViewById(R.id.adver_navigationbar);
		navigationBar.setLeftIconVisibility(View.VISIBLE);
		navigationBar.setLeftIconResource(R.drawable.btn_title_back);
		
		navigationBar.getLeftIcon().setOnClickListener(new AdverCloseListener(this));
		
		webView = (WebView)findViewById(R.id.webView1);
		
		
		Bundle data = getIntent().getExtras();
		if (data != null){
			
			url = data.getString("url");
			
			if(url!=null && !url.equals("")){
				
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setDomStorageEnabled(true);
				String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
				webView.getSettings().setAppCachePath(appCacheDir);
				// File access is turned off, while the app cache is kept in the app's own cache
				// directory.
				webView.getSettings().setAllowFileAccess(false);
				webView.getSettings().setAppCacheEnabled(true);
				webView.loadUrl(url);
				
				webView.setWebViewClient(new AdverWebViewClient(this));
				webView.setWebChromeClient(chromeClient);
			}
		}		
	}

}
