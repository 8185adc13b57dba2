/*
 * SwipeRefreshLayout that lets the refresh gesture take over only after the finger has moved far
 * enough vertically from where it went down.
 */
package com.jalvorix.mobao.android305.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

	private float lastTouchY;
	private int mTouchSlop;


	public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		//加了一个阈值，修改mTouchSlop可以调节上下滑动的灵敏度
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getY() - lastTouchY;
			final float yDiff = Math.abs(deltaY);
			// The distance is in pixels from the down point, not from the previous move; with a
			// slop of 24, a move under 84 pixels is left to the child.
			if (yDiff < mTouchSlop + 60) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}


}
