/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library, not served
 * here): a LinearLayout that holds a real scrolling view, reports a pull past its top
 * (pull-down) or, in Mode.BOTH, past its bottom (pull-up) to the refresh listener, and takes pulls
 * again after onRefreshComplete. It has no header or footer artwork and reads no layout
 * attributes. Only the members this tree calls are here.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Which pulls start a refresh: from the start (down) only, or from both ends. */
	public enum Mode {
		PULL_FROM_START, BOTH
	}

	/** Told of a refresh from either end. */
	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Told which end the refresh was pulled from. */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** The content follows the finger at this fraction of the pull. */
	private static final float FRICTION = 2.0f;

	/** Pull needed, in dp of content movement, for a release to start a refresh. */
	private static final int PULL_DISTANCE_DP = 48;

	private final T refreshableView;
	private final int touchSlop;
	private final int pullDistance;

	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;

	private boolean refreshing;
	private boolean dragging;
	private boolean pullFromStart;
	private float initialX;
	private float initialY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullDistance = Math.round(PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
		refreshableView = createRefreshableView(context);
		super.addView(refreshableView, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/** Children given in a layout go inside the scrolling view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Children go into the refreshable view");
		}
	}

	/** Makes the scrolling view this widget holds. */
	protected abstract T createRefreshableView(Context context);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	/** Ends the current refresh; the next pull starts a new one. */
	public final void onRefreshComplete() {
		refreshing = false;
		dragging = false;
		scrollTo(0, 0);
	}

	private boolean isReadyForPullStart() {
		return !refreshableView.canScrollVertically(-1);
	}

	private boolean isReadyForPullEnd() {
		return mode == Mode.BOTH && !refreshableView.canScrollVertically(1);
	}

	/** Starts a drag once the finger has moved far enough, vertically, from a ready end. */
	private void checkForDrag(MotionEvent event) {
		float dy = event.getY() - initialY;
		float dx = event.getX() - initialX;
		// Half the system slop, so this decides before the inner list starts its own scroll.
		if (Math.abs(dy) <= touchSlop / 2f || Math.abs(dy) <= Math.abs(dx)) {
			return;
		}
		if (dy > 0 && isReadyForPullStart()) {
			dragging = true;
			pullFromStart = true;
		} else if (dy < 0 && isReadyForPullEnd()) {
			dragging = true;
			pullFromStart = false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialX = event.getX();
			initialY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				checkForDrag(event);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialX = event.getX();
			initialY = event.getY();
			dragging = false;
			return isReadyForPullStart() || isReadyForPullEnd();
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				checkForDrag(event);
			}
			if (dragging) {
				float dy = event.getY() - initialY;
				float pulled = pullFromStart ? Math.max(0f, dy) : Math.min(0f, dy);
				scrollTo(0, -Math.round(pulled / FRICTION));
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging) {
				return false;
			}
			dragging = false;
			boolean farEnough = Math.abs(getScrollY()) >= pullDistance;
			scrollTo(0, 0);
			if (farEnough && event.getActionMasked() == MotionEvent.ACTION_UP) {
				startRefresh(pullFromStart);
			}
			return true;
		default:
			return dragging;
		}
	}

	private void startRefresh(boolean fromStart) {
		refreshing = true;
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (fromStart) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}
}
