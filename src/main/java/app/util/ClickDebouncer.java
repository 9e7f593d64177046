/*
 * Reports a click as rapid when it comes under 800 ms after the last accepted click; rapid clicks
 * do not move that mark, and one static timestamp serves all callers.
 */
package app.util;

public final class ClickDebouncer {
	
	private static long lastClickTime;
	
	//当在连续两次点击之间间隔小于设置的时间，就确定为快速连续点击
	public static boolean isRapidClick() {				   
	    long currentTime = System.currentTimeMillis();
	    long intervalTime = currentTime - lastClickTime;
	    if (0 < intervalTime && intervalTime < 800) {
	        return true;    
	    }
	    lastClickTime = currentTime;
	    return false;
	}	
}
