package app.util;

import android.content.Context;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 提供让应用程序能实时响应手机的屏幕的解锁和锁屏消息
 */
public final class ScreenStateMonitor {

	private ScreenReceiver ur;
	private Context context;
	ScreenStateListener listener;
	
	public ScreenStateMonitor(Context context) {
		this.context = context;
		this.ur = new ScreenReceiver(this);
	}
	
	public final void stop() {
		context.unregisterReceiver(ur);
	}
	
	public final void start(ScreenStateListener listener) {
        this.listener = listener;
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("android.intent.action.SCREEN_ON");
        localIntentFilter.addAction("android.intent.action.SCREEN_OFF");
        localIntentFilter.addAction("android.intent.action.USER_PRESENT");
        // stop() must follow start(), since unregistering a receiver that was never registered
        // throws.
        context.registerReceiver(ur, localIntentFilter);
        
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// No broadcast arrives for the current state, so a screen already off at start is reported
		// once here.
		if (pm.isScreenOn()) {
			// 屏幕已点亮，无需通知
		} else {
			if (this.listener != null) {
                this.listener.onScreenOff();
			}
		}
	}	
	
}
