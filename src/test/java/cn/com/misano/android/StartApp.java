/*
 * Walks the app from its launcher. It opens each screen, waits until the screen starts the next
 * one or 8 s pass, saves a picture and the visible text, and then follows the started intent. The
 * walk ends at HomeActivity, when a screen starts nothing, or after ten screens.
 */
package cn.com.misano.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): opens the launcher Activity that the manifest names, with the stub
 * server up, follows the screens it opens until the home screen, and writes each one as
 * target/screens/NN-Name.png with its visible text in NN-Name.txt. Run alone:
 * mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws IOException {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Without a launcher intent the walk cannot begin, so the test fails here with that
		// message.
		assertNotNull("the manifest names no launcher", intent);
		File dir = new File("target/screens");
		// Creates target/screens if absent; earlier files with the same names are overwritten.
		dir.mkdirs();
		// At most ten screens, so a chain that never reaches home still ends.
		for (int n = 1; intent != null && n <= 10; n++) {
			Activity screen = open(resolve(intent), intent);
			final Activity shown = screen;
			long end = System.currentTimeMillis() + 8000;
			Intent next = null;
			// Up to 8 s of real time per screen; each pass runs the looper and then moves its
			// clock 500 ms on, so that delayed starts fire.
			while (next == null && System.currentTimeMillis() < end) {
				// With a condition that is always true, await just idles the looper once.
				await(() -> true);
				shadowOf(shown.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
				next = shadowOf(shown).getNextStartedActivity();
			}
			// Saved even when no next screen was started, under a two-digit number and the class
			// name, e.g. 01- followed by the simple name.
			save(screen, new File(dir, String.format("%02d-%s", n, screen.getClass().getSimpleName())));
			// On the home screen the walk stops; otherwise next, which is null when nothing
			// started, ends the loop.
			intent = screen.getClass().getSimpleName().equals("HomeActivity") ? null : next;
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> resolve(Intent intent) {
		try {
			// Only explicit intents work here: an intent with no component throws
			// NullPointerException.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void save(Activity screen, File base) throws IOException {
		View root = screen.getWindow().getDecorView();
		// Math.max keeps a view with no size from failing createBitmap, which rejects a width or
		// height of zero.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		// Draws the whole decor view; NATIVE graphics mode makes this a real rendering.
		root.draw(new Canvas(bitmap));
		FileOutputStream png = new FileOutputStream(base.getPath() + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		png.close();
		StringBuilder text = new StringBuilder();
		collectText(root, text);
		FileOutputStream txt = new FileOutputStream(base.getPath() + ".txt");
		txt.write(text.toString().getBytes("UTF-8"));
		txt.close();
		// Echoes the text to the test output as well.
		System.out.println("screen " + base.getName() + ":\n" + text);
	}

	private static void collectText(View view, StringBuilder out) {
		// Views that are not VISIBLE are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// One line per non-empty TextView, in depth-first order; buttons count too, since they
			// are TextViews.
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
