/*
 * Process-wide image fetcher. init or getInstance creates one instance bound to a Handler on the
 * main looper. Each display call starts a named thread that opens the URL, decodes the stream and
 * posts the bitmap back through that Handler.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a URL's image into an ImageView: the download runs on a thread of its own, and the
 * bitmap is set on the main thread.
 */
public final class ImageLoader {

	private static ImageLoader instance;

	private Handler mainHandler;

	private ImageLoader() {
	}

	/**
	 * Only the first of init or getInstance builds the instance, so the given context matters only
	 * if init runs first; later init calls do nothing.
	 */
	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new ImageLoader();
			instance.mainHandler = new Handler(context.getMainLooper());
		}
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
			instance.mainHandler = new Handler(Looper.getMainLooper());
		}
		return instance;
	}

	/**
	 * Leaves the view as it is when the image cannot be fetched or decoded.
	 */
	public final void display(final ImageView view, final String url) {
		// Each call starts its own thread with no caching or cancelling, so a view asked for two
		// URLs shows whichever bitmap arrives last.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap;
				try {
					InputStream in = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					return;
				}
				if (bitmap != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// Views may only be changed on the main thread, hence the hop through
							// mainHandler.
							view.setImageBitmap(bitmap);
						}
					});
				}
			}
		}, "ImageLoader").start();
	}
}
