/*
 * Screen on/off callbacks; only onScreenOn must be implemented, since onScreenOff defaults to
 * doing nothing.
 */
package app.util;

/**
 * 屏幕状态变化的监听接口
 */
public interface ScreenStateListener {

	public void onScreenOn();

	public default void onScreenOff() {
	}
}
