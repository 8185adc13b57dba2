/*
 * Lays out children left to right and starts a new row when the next child would pass the group's
 * right edge, like words in a paragraph. onMeasure measures each child at its natural size and
 * takes the group's own size from the parent's specs. onLayout then places each child using a
 * running row width and a row counter.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.ab.xz.util.LogUtil;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

public class AutoLinefeedViewGroup extends ViewGroup {

	/**
	 * Both gaps are read once, when the class loads, from BaseApplication's context, so that
	 * context must exist before any AutoLinefeedViewGroup is first used.
	 */
	private static final int horizontalSpacing = BaseApplication.getContext()
			.getResources()
			.getDimensionPixelOffset(R.dimen.auto_line_feed_h_margin);
	private static final int verticalSpacing = BaseApplication.getContext()
			.getResources()
			.getDimensionPixelOffset(R.dimen.auto_line_feed_h_margin);

	public AutoLinefeedViewGroup(Context context) {
		super(context);
	}

	public AutoLinefeedViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoLinefeedViewGroup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * changed 指的是当ViewGroup 的大小,位置有变化的情况下为true,反之为false
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		LogUtil.debug("MyViewGroup", "changed = " + changed + " left = " + left
				+ " top = " + top + " right = " + right + " botom = " + bottom);
		int width = 0;
		int height = 0;
		int row = 0;// 行
		width = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
			int widthSpace = childView.getMeasuredWidth();
			int heightSpace = childView.getMeasuredHeight();
			if (i == 0) {
				width += widthSpace;
			} else {
				width += widthSpace + horizontalSpacing;
			}
			// The top of row r is r times (child height plus verticalSpacing), using the current
			// child's own height, so rows line up only when the children share one height.
			height = (heightSpace + verticalSpacing) * row + heightSpace;
			// Example with a 300 px group, 10 px spacing and 100 px children: right edges run 100,
			// then 210, then 320, which overflows, so the third child restarts at x 0 on row 1. A
			// first child wider than the group also trips this check and starts on row 1.
			if (width > right - left) {
				// 超出右边界时换行
				width = widthSpace;
				row++;
				height = (heightSpace + verticalSpacing) * row + heightSpace;
			}
			childView.layout(width - widthSpace, height - heightSpace, width,
					height);
			LogUtil.debug("MyViewGroup", "left==" + (width - widthSpace)
					+ ":top==" + (height - heightSpace) + ":right==" + width
					+ ":bottom" + height);
		}
	}

	/**
	 * MeasureSpec 说白了就是屏幕给ViewGroup或者View的“可使用的宽度和高度”
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LogUtil.debug("MyViewGroup", "widthMeasureSpec = " + widthMeasureSpec
				+ " heightMeasureSpec" + heightMeasureSpec);
		// Specs of 0 are UNSPECIFIED, so each child takes its wanted size, which onLayout reads
		// back through getMeasuredWidth and getMeasuredHeight.
		measureChildren(0, 0);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
