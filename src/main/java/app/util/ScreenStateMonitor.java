/*
 * Registers a ScreenReceiver for screen-on, screen-off and user-present broadcasts and relays them
 * to one ScreenStateListener. Call start before stop, since Android throws
 * IllegalArgumentException when unregistering a receiver that was never registered.
 */
package app.util;

import android.content.Context;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 提供让应用程序能实时响应手机的屏幕的解锁和锁屏消息
 */
public final class ScreenStateMonitor {

	private ScreenReceiver receiver;
	private Context context;
	ScreenStateListener listener;
	
	public ScreenStateMonitor(Context context) {
		this.context = context;
		this.receiver = new ScreenReceiver(this);
	}
	
	public final void stop() {
		context.unregisterReceiver(receiver);
	}
	
	public final void start(ScreenStateListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.USER_PRESENT");
        context.registerReceiver(receiver, filter);
        
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// Broadcasts arrive only on a change, so a screen that is already off at start is reported
		// immediately.
		if (pm.isScreenOn()) {
			// 屏幕已点亮，无需通知
		} else {
			if (this.listener != null) {
                this.listener.onScreenOff();
			}
		}
	}	
	
}
