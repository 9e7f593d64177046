/*
 * Draws an ImageView's content clipped to a rounded rectangle that covers the whole view, with
 * fixed 6-pixel corner radii.
 */
package cn.com.misano.android.framework.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Path clipPath = new Path();

		int width = this.getWidth();

		int height = this.getHeight();

		RectF rect = new RectF(0, 0, width, height);

		float radiusX = 6;

		float radiusY = 6;

		clipPath.addRoundRect(rect, radiusX, radiusY, Path.Direction.CW);

		// The clip must be set before super.onDraw so the image is drawn only inside the rounded
		// shape; the path is rebuilt from the current size on each draw.
		canvas.clipPath(clipPath);

		super.onDraw(canvas);
	}
}
