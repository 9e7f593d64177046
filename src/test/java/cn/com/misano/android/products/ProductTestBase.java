/*
 * Shared helpers for product-area tests. One reads the Intent a screen has already started. The
 * other replaces the server's handler for an API path, so a test can inject failures or record
 * requests and then put the previous handler back.
 */
package cn.com.misano.android.products;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.Map;

import cn.com.misano.android.AppTestBase;
import sapp.ApiServer;

/**
 * Product test helpers: the screen a tap on the product, risk test and pay screens has started
 * already.
 */
abstract class ProductTestBase extends AppTestBase {

	/** The next screen the activity started, or fails (no wait, unlike awaitStarted). */
	static Intent nextStarted(Activity a) {
		// getNextStartedActivity consumes the Intent, so a second call returns the next one or
		// null.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull("no screen was started", next);
		return next;
	}

	/** Puts api in place of the server's answer to path and returns the one it replaced. */
	@SuppressWarnings("unchecked")
	static ApiServer.Api swap(String path, ApiServer.Api api) throws Exception {
		// Reflection reaches ApiServer's private apis map. The put returns the previous handler,
		// or null if none, which callers keep so a finally block can restore it.
		Field apis = ApiServer.class.getDeclaredField("apis");
		apis.setAccessible(true);
		return ((Map<String, ApiServer.Api>) apis.get(server)).put(path, api);
	}
}
