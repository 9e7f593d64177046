/*
 * Draws the lines of a nine-dot pattern onto an offscreen bitmap and turns touch movement into a
 * string of dot ids. A press or move inside a Dot's bounds selects that dot. Each new dot adds a
 * segment to connections and its id to inputBuffer, and crossing an unselected middle dot adds
 * that dot first. On release the collected ids go to the callback. showResult paints the pattern
 * in an error colour and posts ResultResetTask, which clears lines, ids and dot states and
 * re-enables touch through the shared package fields.
 */
package cn.com.misano.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PatternView extends View {
	private int[] size;// 视图尺寸
	private Map adjacency;// 相邻点集合
	private Paint paint;
	private Canvas canvas;
	private Bitmap bitmap;
	private int touchX, touchY;// 当前坐标点X轴和Y轴值
	private Dot currentDot;// 当前遍历的点
	List dots;// 九个点集合
	StringBuilder inputBuffer;// 用户输入
	List connections;// 连线列表
	boolean enabled = true;// 是否支持滑动
	private boolean finished;

	private String correctPassword;// 正确的手势密码
	private PasswordCallback callback;

	public PatternView(final Context context, final List dots,
			final String correctPassword, final PasswordCallback callback) {
		super(context);
		final WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// 初始化视图尺寸：
		this.size = new int[] { windowManager.getDefaultDisplay().getWidth(),
				windowManager.getDefaultDisplay().getHeight() };
		this.paint = new Paint(Paint.DITHER_FLAG);
		// Lines go into this square bitmap, which is as wide as the screen on each side, and
		// onDraw copies it to the screen; ARGB_8888 keeps undrawn areas transparent.
		this.bitmap = Bitmap.createBitmap(this.size[0], this.size[0],
				Bitmap.Config.ARGB_8888);
		this.canvas = new Canvas();
		this.canvas.setBitmap(this.bitmap);
		// 画笔样式：
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(10.0f);// 设置画笔宽度
		this.paint.setColor(Color.rgb(0xff, 0xdc, 0xc6));// 设置画笔颜色
		this.paint.setAntiAlias(true);

		// 初始化点集合：
		this.dots = dots;
		this.connections = new ArrayList();

		// The dots must already be set before this map is filled, because findDotById searches
		// them.
		this.adjacency = new HashMap();
		// 两点连线会经过中间点的点组合：
		this.adjacency.put("1,3", this.findDotById(2));
		this.adjacency.put("1,7", this.findDotById(4));
		this.adjacency.put("1,9", this.findDotById(5));
		this.adjacency.put("2,8", this.findDotById(5));
		this.adjacency.put("3,7", this.findDotById(5));
		this.adjacency.put("3,9", this.findDotById(6));
		this.adjacency.put("4,6", this.findDotById(5));
		this.adjacency.put("7,9", this.findDotById(8));

		this.callback = callback;
		this.finished = false;

		// 初始化用户输入：
		this.inputBuffer = new StringBuilder();
		this.correctPassword = correctPassword;
	}

	/**
	 * 根据给定的点编号查找对应的点封装对象
	 * @param id：该点对应的编号
	 */
	private Dot findDotById(final int id) {
		// Returns the first dot with that id, or null when none matches.
		for (final Object item : this.dots) {
			final Dot dot = (Dot) item;
			if (dot.getId() == id) {
				return dot;
			}
		}
		return null;
	}

	/**
	 * 根据当前绘制时的坐标点位置来定位是否经过某个点
	 * 如果经过了九个点中的某个点则返回该点封装对象，否则返回空
	 * @param x：手指在滑动过程中所在的X轴坐标
	 * @param y：手指在滑动过程中所在的Y轴坐标
	 * @return：如果x，y并没有落在九个点中则返回空，否则返回具体点封装对象
	 */
	private Dot findDotAt(final int x, final int y) {
		// 判断当前xy是否在九宫格某个点中：
		for (final Object item : this.dots) {
			// Bounds are half-open, with left and top inclusive and right and bottom exclusive; a
			// point in the gap between dots matches nothing and gives null.
			final Dot dot = (Dot) item;
			final int leftX = dot.getLeftX();
			final int rightX = dot.getRightX();
			if (x >= leftX && x < rightX) {
				final int topY = dot.getTopY();
				final int bottomY = dot.getBottomY();
				if (y >= topY && y < bottomY) {
					return dot;
				}
			}
		}
		return null;
	}

	/**
	 * 重绘连线布局
	 */
	final void redrawConnections() {
		// Clears the whole bitmap to transparent, then redraws only the committed segments; each
		// move draws the loose line to the finger afresh after this.
		this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		for (final Object item : this.connections) {
			final Pair connection = (Pair) item;
			this.canvas.drawLine(((Dot) connection.first).getCenterX(),
					((Dot) connection.first).getCenterY(),
					((Dot) connection.second).getCenterX(),
					((Dot) connection.second).getCenterY(), this.paint);
		}
	}

	/**
	 * 显示手势密码结果
	 * @param resetTime 图案重置延迟（毫秒）
	 */
	public final void showResult(final long resetTime) {
		// 红色提示：
		if (resetTime > 0) {
			// With a positive delay, touch is disabled, and every dot on a committed segment takes
			// the error state and is redrawn in the error colour. The reset is posted for any
			// delay; with zero or less, it runs on the next pass of the calling thread's looper
			// without the error display.
			this.enabled = false;
			this.currentDot = null;
			this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
			// 手势图案连线切换结果状态：
			this.paint.setColor(Color.rgb(0x9a, 0x07, 0x15));// 切换画笔颜色
			for (final Object item : this.connections) {
				final Pair connection = (Pair) item;
				((Dot) connection.first).setState(2);
				((Dot) connection.second).setState(2);
				this.canvas.drawLine(((Dot) connection.first).getCenterX(),
						((Dot) connection.first).getCenterY(),
						((Dot) connection.second).getCenterX(),
						((Dot) connection.second).getCenterY(), this.paint);
			}
			// Only the bitmap was changed, so invalidate is needed for onDraw to show it.
			this.invalidate();
		}
		// 指定时间后图案重置：
		new Handler().postDelayed(new ResultResetTask(this), resetTime);
	}

	protected final void onDraw(final Canvas canvas) {
		// The view shows only the cached bitmap; all line drawing happens in the touch and result
		// methods.
		canvas.drawBitmap(this.bitmap, 0, 0, null);
	}

	public final boolean onTouchEvent(final MotionEvent event) {
		// While disabled, events are still consumed because the method returns true, so nothing
		// can be drawn during the error display.
		if (this.enabled) {
			// Resets the colour on every event, since showResult may have left the error colour in
			// the paint.
			this.paint.setColor(Color.rgb(0xff, 0xdc, 0xc6));// 切换画笔颜色

			switch (event.getAction()) {
			// 手势图案按下事件-获取点的位置参数：
			case MotionEvent.ACTION_DOWN:
				this.touchX = (int) event.getX();
				this.touchY = (int) event.getY();
				// A press between dots leaves currentDot null; the first move into a dot then
				// starts the pattern there.
				this.currentDot = this.findDotAt(this.touchX, this.touchY);
				// 将被点击的点改变成选中状态：
				if (this.currentDot != null) {
					this.currentDot.setState(1);
					this.inputBuffer.append(this.currentDot.getId());
				}

				this.invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				// Repaints the committed segments first, which wipes the loose line drawn on the
				// previous move.
				this.redrawConnections();
				final Dot dot = this.findDotAt((int) event.getX(),
						(int) event.getY());
				// 两个点都为空，什么也不做：
				if (this.currentDot == null && dot == null) {
					break;
				}
				// 前一个点为空，后一个点有值：
				else if (this.currentDot == null) {
					// When the move starts the pattern, this dot becomes current; because it
					// equals dot, the branch below then draws only the loose line.
					this.currentDot = dot;
					this.currentDot.setState(1);
					this.inputBuffer.append(this.currentDot.getId());
				}
				// 后一个点不为空、前一个和后一个不相同、后面的点没有被选过：
				if (dot != null && !this.currentDot.equals(dot)
						&& 1 != dot.getState()) {
					// This direct line is temporary: the next move repaints from connections,
					// which may split it at a middle dot along the same straight path.
					this.canvas.drawLine(this.currentDot.getCenterX(),
							this.currentDot.getCenterY(), dot.getCenterX(),
							dot.getCenterY(), this.paint);
					// 将后一个点状态置为已选：
					dot.setState(1);
					// 获取相邻两点的中间点：
					final int currentId = this.currentDot.getId();
					final int nextId = dot.getId();
					// Puts the smaller id first, so moving 9 to 1 and moving 1 to 9 both look up
					// key 1,9.
					final StringBuilder key = (currentId < nextId) ? new StringBuilder()
							.append(currentId).append(",").append(nextId)
							: new StringBuilder().append(nextId).append(",")
									.append(currentId);
					final Dot midDot = (Dot) this.adjacency.get(key.toString());

					// 如果起点和终点之间没有未选中的中间点时，前一个点和后一个点连接：
					if (midDot == null || midDot.getState() == 1) {
						// 将前面的点放到连线集合中：
						final Pair connection = new Pair(this.currentDot, dot);
						// When the pair has no middle dot, or its middle dot is already selected,
						// one segment and one id are added; for example, going from 1 to 2 appends
						// just 2.
						this.connections.add(connection);
						this.inputBuffer.append(dot.getId());

						this.currentDot = dot;
					} else {
						// 将前面的点放到连线集合中：
						final Pair connection = new Pair(this.currentDot,
								midDot);
						// Passing over an unselected middle dot inserts it: going from 1 to 9 with
						// 5 free adds the segments 1-5 and 5-9, the input grows from 1 to 159, and
						// 5 is marked selected.
						this.connections.add(connection);
						this.inputBuffer.append(midDot.getId());

						final Pair connection2 = new Pair(midDot, dot);
						this.connections.add(connection2);
						this.inputBuffer.append(dot.getId());

						midDot.setState(1);
						this.currentDot = dot;
					}
				} else {
					// Reached for a move between dots, onto the current dot, or onto an already
					// selected dot; each of these draws only the loose line from the current dot's
					// center to the finger.
					this.canvas.drawLine(this.currentDot.getCenterX(),
							this.currentDot.getCenterY(), event.getX(),
							event.getY(), this.paint);
				}
				this.invalidate();
				break;
			// 手势图案松开事件-手势密码结果：
			case MotionEvent.ACTION_UP:
				// Release does not clear inputBuffer, connections or dot states; only
				// ResultResetTask does that. When not finished, the ids collected so far, possibly
				// an empty string, go to the callback.
				if (this.finished) {
					// 结束状态下只比对密码，不回调：
					this.correctPassword.equals(this.inputBuffer.toString());
				} else {
					// 本次手势结束（松手操作）：
					this.callback.onPasswordEntered(this.inputBuffer.toString());
				}
				break;
			}
		}
		// Returning true for every action keeps the DOWN event consumed, so this view goes on
		// receiving the MOVE and UP events of the gesture.
		return true;
	}
}
