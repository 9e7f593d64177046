/*
 * Consumes every touch on the view it is set on; returning true stops the view's own touch and
 * click handling.
 */
package cn.com.misano.android.view;

import android.view.MotionEvent;
import android.view.View;

final class NavigationBarTouchListener implements View.OnTouchListener {
	
	final NavigationBarView navigationBar;

	NavigationBarTouchListener(NavigationBarView navigationBar) {
		this.navigationBar = navigationBar;
	}
	
	public boolean onTouch(View view, MotionEvent event) {
		
		return true;
		
	}

}
