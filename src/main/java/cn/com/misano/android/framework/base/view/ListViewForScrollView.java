/*
 * Measures a ListView at the full height of all its rows so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package cn.com.misano.android.framework.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ListViewForScrollView extends ListView {
	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewForScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the size in the low 30 bits, so MAX_VALUE >> 2 still fits there;
		// AT_MOST with that size makes ListView measure every row.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);// 之后调用系统方法，重新构建MeasureSpec，这时构建的MeasureSpec参数1，即尺寸大小参数是经过计算得出的最大值。
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
