/*
 * Creates one process-wide instance lazily on the first getInstance call. That method is
 * synchronized, so two threads making the first call at once still get one instance. init stores
 * the context and replaces any earlier one.
 */
package app.util;

import android.content.Context;

/**
 * Keeps the application context for the shared services; MainApplication hands it in at start.
 */
public final class ServiceManager {

	private static ServiceManager instance;

	private Context context;

	public static synchronized ServiceManager getInstance() {
		if (instance == null) {
			instance = new ServiceManager();
		}
		return instance;
	}

	public final void init(Context context) {
		this.context = context;
	}
}
