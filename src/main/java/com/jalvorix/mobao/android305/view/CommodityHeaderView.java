/*
 * A ViewPager that adds nothing of its own; both constructors only pass their arguments on to
 * ViewPager.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CommodityHeaderView extends ViewPager {

	public CommodityHeaderView(Context context) {
		super(context);

	}

	public CommodityHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
}
