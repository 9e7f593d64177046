/*
 * Activity base class that only passes onCreate to the platform.
 */
package cn.com.misano.android.base;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
}
