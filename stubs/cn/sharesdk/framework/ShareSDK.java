/*
 * Stand-in for the ShareSDK share service's ShareSDK entry point (cn.sharesdk.framework, not
 * served here). There is no share service behind it: initSDK keeps the application context and
 * logApiEvent only writes to the log; nothing goes to the network. Only the members this tree
 * calls are here.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public final class ShareSDK {

	private static final String TAG = "ShareSDK";

	private static Context appContext;

	private ShareSDK() {
	}

	public static void initSDK(Context context) {
		appContext = context.getApplicationContext();
	}

	public static void logApiEvent(String apiName, int duration) {
		Log.d(TAG, "api " + apiName + " " + duration);
	}
}
