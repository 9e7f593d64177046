/*
 * Receiver owned by ScreenStateMonitor that forwards screen-off and screen-on broadcasts to the
 * monitor's current listener.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收屏幕NOTIFY消息的内部类
 */
final class ScreenReceiver extends BroadcastReceiver {

	private String action = null;
	final ScreenStateMonitor monitor;
	
	ScreenReceiver(ScreenStateMonitor monitor) {
        this.monitor = monitor;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The listener is read on each broadcast, so a null listener drops the event. USER_PRESENT
		// is registered by the monitor but matches neither branch.
		action = intent.getAction();
		
		// 只有锁屏消息需要通知，亮屏和解锁消息无需处理
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			if (monitor.listener != null) {
				monitor.listener.onScreenOff();
			}
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			if (monitor.listener != null) {
				monitor.listener.onScreenOn();
			}
		}
	}   
}
