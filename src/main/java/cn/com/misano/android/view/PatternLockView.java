/*
 * Lays out the nine dot images of a pattern lock in a 3 by 3 grid sized to 80% of the screen
 * width, and creates the PatternView that draws lines and handles touches over the same Dot
 * objects. initDots builds each Dot and its ImageView with bounds that onLayout recomputes child
 * by child, so PatternView's hit areas and the drawn images line up. attachTo gives both views the
 * same square size and adds them to a parent, and showWrongPattern forwards to the PatternView.
 */
package cn.com.misano.android.view;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import cn.com.misano.android.R;

public final class PatternLockView extends ViewGroup {
	private Context context;
	private int[] size;// 视图尺寸
	private int cellWidth;// 点阵单元格宽度
	private int padding = 6;// 点阵单元格边距除数
	private PatternView patternView;// 连线图案视图
	private List dots;
	private boolean finished;

	public PatternLockView(final Context context,
			final String correctPassword, final PasswordCallback callback) {
		super(context);
		final WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		final int screenWidth = windowManager.getDefaultDisplay().getWidth();// 获取屏幕宽度
		final int screenHeight = windowManager.getDefaultDisplay().getHeight();// 获取屏幕高度
		float percent = 0.80f;// 屏幕比例
		// The width is the screen width scaled by 0.8 and rounded, and the height is the full
		// screen height; parsing the string back only turns the int into a float. For example, a
		// 1080-pixel screen gives a width of 864.
		this.size = new int[] {
				Math.round(Float.parseFloat((String.valueOf(screenWidth))
						.toString())
						* percent), screenHeight };// 初始化视图尺寸
		// Uses integer division; with a width of 864, each cell is 288 pixels wide.
		this.cellWidth = size[0] / 3;// 初始化点阵单元格宽度
		this.dots = new ArrayList();// 九个点集合

		this.context = context;
		this.finished = false;
		// 初始化点对象：
		this.initDots();
		// 创建内部连线图案视图：
		this.patternView = new PatternView(context, this.dots, correctPassword,
				callback);
	}

	/**
	 * 初始化点对象
	 */
	private void initDots() {
		// 依次创建九个点对象：
		for (int i = 0; i < 9; i++) {
			final ImageView imageView = new ImageView(this.context);
			imageView.setBackgroundResource(R.drawable.dot_normal);
			// Children are added in id order, so child index i is always the dot with id i + 1,
			// which onLayout relies on.
			this.addView(imageView);
			invalidate();

			// 计算当前点位置参数：
			final int leftX = cellWidth * (i % 3) + cellWidth / this.padding;
			// The column is i % 3 and the row is i / 3, so ids 1 to 9 run left to right, top to
			// bottom. The inset is cellWidth / 6, which is 48 for 288-pixel cells. For i = 4, the
			// bounds are therefore 336 to 528 on both axes.
			final int topY = cellWidth * (i / 3) + cellWidth / this.padding;
			final int rightX = cellWidth * (i % 3) + cellWidth
					- cellWidth / this.padding;
			final int bottomY = cellWidth * (i / 3) + cellWidth
					- cellWidth / this.padding;

			// 创建当前点：
			final Dot dot = new Dot(leftX, rightX, topY, bottomY, imageView,
					i + 1);
			this.dots.add(dot);
		}
	}

	/**
	 * 设置手势密码结果
	 * @param resetTime 图案重置延迟（毫秒）
	 */
	public final void showWrongPattern(final long resetTime) {
		this.patternView.showResult(resetTime);
	}

	/**
	 * 转成界面控件
	 * @param parent 承载连线视图和点阵的父布局
	 */
	public final void attachTo(final ViewGroup parent) {
		// Both views get this one params object, a square with side size[0], so the line view and
		// the dot grid are given the same size.
		final LayoutParams layoutParams = new LayoutParams(this.size[0],
				this.size[0]);
		this.setLayoutParams(layoutParams);
		this.patternView.setLayoutParams(layoutParams);
		// The pattern view is added to the parent before this view.
		parent.addView(this.patternView);
		parent.addView(this);
	}

	protected final void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Each dot image is measured with the parent's specs; its final size is then set by
		// onLayout.
		for (int i = 0; i < this.getChildCount(); i++) {
			this.getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	protected final void onLayout(final boolean changed, final int l,
			final int t, final int r, final int b) {
		// Recomputes the same bounds as initDots and ignores the l, t, r and b passed in, so dot
		// positions depend only on cellWidth.
		for (int i = 0; i < this.getChildCount(); i++) {
			final int cLeft = cellWidth * (i % 3) + cellWidth / this.padding;
			final int cTop = cellWidth * (i / 3) + cellWidth / this.padding;
			final int cRight = cellWidth * (i % 3) + cellWidth
					- cellWidth / this.padding;
			final int cBottom = cellWidth * (i / 3) + cellWidth
					- cellWidth / this.padding;
			this.getChildAt(i).layout(cLeft, cTop, cRight, cBottom);
		}
	}
}
