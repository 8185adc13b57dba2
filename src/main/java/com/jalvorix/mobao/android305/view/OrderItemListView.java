/*
 * Makes a ListView that replaces the height limit it is given with a very large AT_MOST bound, so
 * it measures to the full height of its items.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class OrderItemListView extends ListView {

	public OrderItemListView(Context context) {
		super(context);
	}

	public OrderItemListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OrderItemListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure all items so the list expands to its full height
		int expandSpace = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		// expandSpace shifts MAX_VALUE right by two to keep the size inside the bits a MeasureSpec
		// has for size, clear of its mode bits.
		super.onMeasure(widthMeasureSpec, expandSpace);
	}

}
