package cn.com.misano.android.framework.base.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Keeps one Toast per context, so a new message replaces the previous one instead of queueing
 * behind it.
 */
public final class ToastHelper {
	
	private static Context currentContext = null;
	private static Toast toast = null;

	/**
	 * create a toast message
	 * 
	 * @param context
	 *            android context
	 * @param text
	 *            text to display
	 * @return the toast, not yet shown
	 */
	public static Toast makeText(Context context, String text) {
		// The old toast is cancelled only when the same context asks again. Callers must still
		// call show() on the result.
		if (currentContext == context && toast != null) {
			toast.cancel();
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			currentContext = context;
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		}
		
		return (toast);
	}
	
}
