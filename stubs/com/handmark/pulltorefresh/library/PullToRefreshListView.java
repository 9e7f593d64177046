/*
 * Stand-in for the pull-to-refresh library's PullToRefreshListView (not served here): a
 * PullToRefreshBase around a plain ListView. Only the members this tree calls are here.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The list holds the pull indicator as its first header row, so the items start at position 1,
	 * as the item listeners of this tree count them.
	 */
	@Override
	protected ListView createRefreshableView(Context context) {
		ListView list = new ListView(context);
		list.addHeaderView(new FrameLayout(context), null, false);
		return list;
	}

	/** Hands the listener to the inner ListView. */
	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
