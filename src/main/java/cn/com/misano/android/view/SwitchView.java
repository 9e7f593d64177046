/*
 * Draws an on/off switch from three bitmaps scaled to the screen width and toggles it on click.
 * Its state is held twice: knobX is the knob offset, which onClick reads, and checked is the flag
 * onDraw uses to pick the background and the knob's end. Each click flips both values, reports the
 * new state to a LoadingCallback through setLoading and redraws.
 */
package cn.com.misano.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import cn.com.misano.android.R;

public class SwitchView extends View implements View.OnClickListener {

	Context context;

	/**
	 * Only when this is true does onDraw centre the knob on knobX instead of snapping it to an
	 * end.
	 */
	private boolean dragging = false;
	/**
	 * Knob offset in pixels; onClick treats 0 as off and any other value as on.
	 */
	private float knobX;
	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap knobBitmap;
	private Bitmap onBitmapSource;
	private Bitmap offBitmapSource;
	private Bitmap knobSource;

	private boolean checked = false;
	private LoadingCallback toggleListener;

	public SwitchView(Context context) {
		super(context);
		this.context = context;
		initBitmaps();

	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initBitmaps();
	}

	private void initBitmaps() {
		onBitmapSource = BitmapFactory.decodeResource(getResources(), R.drawable.toggle_on_bg);
		offBitmapSource = BitmapFactory.decodeResource(getResources(), R.drawable.toggle_off_bg);
		knobSource = BitmapFactory.decodeResource(getResources(), R.drawable.toggle_slip);

		Matrix matrix = new Matrix();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		float wFactor = screenWidth / 1080.0f;

		float targetKnobW = 160;
		float targetKnobH = 80;
		// The factors come from the on background, which maps to 160 by 80 pixels on a
		// 1080-pixel-wide screen; at 720 pixels both shrink by 720/1080, giving about 107 by 53.
		// The knob and off bitmaps get the same factors, so their size relative to the on
		// background follows the sources.
		matrix.postScale(targetKnobW / onBitmapSource.getWidth() * wFactor, wFactor * (targetKnobH / onBitmapSource.getHeight()));

		knobBitmap = Bitmap.createBitmap(knobSource, 0, 0, knobSource.getWidth(), knobSource.getHeight(), matrix, true);
		onBitmap = Bitmap.createBitmap(onBitmapSource, 0, 0, onBitmapSource.getWidth(), onBitmapSource.getHeight(), matrix, true);
		offBitmap = Bitmap.createBitmap(offBitmapSource, 0, 0, offBitmapSource.getWidth(), offBitmapSource.getHeight(), matrix, true);
		this.setOnClickListener(this);
	}

	public final void setOnToggleListener(LoadingCallback listener) {
		this.toggleListener = listener;
	}

	/**
	 * checked is stored as the inverse of value, and knobX is 0 for true. onClick decides from knobX,
	 * not from checked.
	 */
	public final void setChecked(boolean value) {
		if (!value) {
			knobX = offBitmap.getWidth();
		} else {
			knobX = 0;
		}
		checked = !value;

	}

	@Override
	public void onClick(View v) {
		// Turning on passes false to setLoading and turning off passes true, since the argument is
		// !checked after the change.
		if (knobX == 0) {
			checked = true;
			knobX = onBitmap.getWidth() - knobBitmap.getWidth();
			if (toggleListener != null)
				toggleListener.setLoading(!checked ? true : false);
			Log.e("su", "if-->" + knobX);
		} else {
			checked = false;
			knobX = 0;
			if (toggleListener != null)
				toggleListener.setLoading(!checked ? true : false);
			Log.e("su", "else-->" + knobX);
		}
		// Redraws so the background and knob follow the new checked value.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		if (!checked) {
			canvas.drawBitmap(offBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);
		}
		float left;
		// While dragging, the knob is centred on knobX: knobX 100 with knob width 80 gives left
		// 60.
		if (dragging) {
			if (knobX >= onBitmap.getWidth()) {
				left = onBitmap.getWidth() - knobBitmap.getWidth() / 2;
			} else {
				left = knobX - knobBitmap.getWidth() / 2;
			}
		} else if (checked) {
			left = onBitmap.getWidth() - knobBitmap.getWidth();
		} else {
			left = 0;
		}
		// Keeps the knob inside the background: with on width 160 and knob width 80, left stays
		// between 0 and 80.
		if (left < 0) {
			left = 0;
		} else if (left > onBitmap.getWidth() - knobBitmap.getWidth()) {
			left = onBitmap.getWidth() - knobBitmap.getWidth();
		}
		canvas.drawBitmap(knobBitmap, left, 0, paint);
	}
}
