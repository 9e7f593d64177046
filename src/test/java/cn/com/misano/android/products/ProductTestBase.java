package cn.com.misano.android.products;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.com.misano.android.AppTestBase;

/**
 * Product test helpers: the screen a tap on the product, risk test and pay screens has started
 * already.
 */
abstract class ProductTestBase extends AppTestBase {

	/** The next screen the activity started, or fails (no wait, unlike awaitStarted). */
	static Intent nextStarted(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull("no screen was started", next);
		return next;
	}
}
