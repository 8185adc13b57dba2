/*
 * Draws a horizontal row of dot views, one per page, where the disabled dot marks the current
 * page. setAllPoints rebuilds the row and selects the first dot; setCurPoint then moves the
 * selection by re-enabling the old dot and disabling the new one.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvorix.mobao.android305.R;

public class PagerIndicator extends LinearLayout {

	private int	currentPoint	= -1;

	public PagerIndicator(Context context) {
		super(context);
		init();
	}

	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		Resources r = getContext().getResources();
		int paddingLeftRight = r.getDimensionPixelOffset(R.dimen.home_wealth_ad_pager_point_padding_left_right);
		int paddingTopBottom = r.getDimensionPixelOffset(R.dimen.home_wealth_ad_pager_point_padding_top_bottom);
		setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
	}

	public void setAllPoints(int count) {
		removeAllViews();

		// With count < 1 the row is left empty. setCurPoint then returns early because there are
		// no children.
		if (count < 1) {
			return;
		}

		Resources r = getContext().getResources();
		int margin = r.getDimensionPixelOffset(R.dimen.common_height15);

		for (int i = 0; i < count; ++i) {
			ImageView point = new ImageView(getContext());
			point.setBackgroundResource(R.drawable.home_wealth_point_bg);
			// Only the first dot starts disabled, matching currentPoint = 0 below.
			if (i == 0) {
				point.setEnabled(false);
			} else {
				point.setEnabled(true);
			}
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Each dot gets the same margin on both sides, so neighbouring dots sit two margins
			// apart.
			lp.leftMargin = margin;
			lp.rightMargin = margin;
			point.setLayoutParams(lp);
			addView(point);
		}
		currentPoint = 0;
	}

	/**
	 * Clamps index to [0, total - 1]. For example, with 4 dots, 7 becomes 3. This relies on
	 * currentPoint being a valid child index, which setAllPoints provides.
	 */
	public void setCurPoint(int index) {
		int total = getChildCount();
		if (total <= 0) {
			return;
		}
		if (index < 0) {
			index = 0;
		}
		if (index >= total) {
			index = total - 1;
		}
		// Old dot first, then new: when index equals currentPoint the dot ends up disabled, so
		// exactly one dot stays selected.
		getChildAt(currentPoint).setEnabled(true);
		getChildAt(index).setEnabled(false);
		currentPoint = index;
	}
}
