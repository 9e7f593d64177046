/*
 * Keeps one static stack of live activities so any code can close one screen or all of them. Every
 * method is synchronized on the class. addActivity pushes, finishActivity removes one and finishes
 * it, and finishAll finishes every entry not already finishing and then empties the stack.
 */
package app;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens: each BaseActivity adds itself when created and leaves when destroyed.
 */
public final class AppManager {

	private static final Stack<Activity> activities = new Stack<Activity>();

	private AppManager() {
	}

	public static synchronized void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** Takes the screen off the stack and finishes it. */
	public static synchronized void finishActivity(Activity activity) {
		activities.remove(activity);
		// Skips finish for an activity that is already closing, so calling this from the
		// activity's own shutdown does no harm.
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}

	/** Finishes every open screen. */
	public static synchronized void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
