/*
 * Sets up app-wide services when the process starts. It stores itself in a static field, loads the
 * saved session from default shared preferences, initialises image loading and the service
 * manager, and starts the request cipher, which onTerminate stops.
 */
package cn.com.misano.android.manager;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import image.ImageLoader;
import app.crypto.RequestCipher;
import app.util.ServiceManager;

public class MainApplication extends Application {
	private static MainApplication instance = null;
	
	private SharedPreferences preferences;
	
	public static String appToken = "";
	
	public static String errorCode = "0000";
	
	public static String successCode = "0000";
	
	public static String failCode = "0000";

	@Override
	public void onCreate() {
		super.onCreate();
		
		instance = this;
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// SessionStore's setters write through the preferences passed here, so this load must run
		// before any of them is called.
		SessionStore.getInstance().load(preferences);
		ImageLoader.init(this);
		ServiceManager.getInstance().init(getApplicationContext());
		RequestCipher.start();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		
		RequestCipher.stop();
	}
	
	public MainApplication() {
	}
}
