/*
 * Lays out children left to right and starts a new row whenever the next child would pass the
 * group's right edge. onMeasure measures each child at its preferred size, and onLayout then
 * places the children from those measured sizes. A fixed horizontal and vertical spacing, read
 * from a dimension resource, separates them.
 */
package com.jalvorix.mobao.android305.view.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.ab.xz.util.LogUtil;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

public class AutoLinefeedViewGroup extends ViewGroup {

	/**
	 * Both spacings are read once through the application context when the class is first used, so
	 * that context must already exist by then.
	 */
	private static final int horizontalSpacing = BaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.auto_line_feed_h_margin);
	private static final int verticalSpacing = BaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.auto_line_feed_h_margin);

	public AutoLinefeedViewGroup(Context context) {
		super(context);
	}

	public AutoLinefeedViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoLinefeedViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LogUtil.debug("MyViewGroup", "widthMeasureSpec = " + widthMeasureSpec + " heightMeasureSpec" + heightMeasureSpec);
		// Specs of 0 mean UNSPECIFIED, so each child reports its natural size; the group's own
		// size still comes from the parent's specs through the default View measuring.
		measureChildren(0, 0);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		LogUtil.debug("MyViewGroup", "changed = " + changed + " left = " + left + " top = " + top + " right = " + right + " botom = " + bottom);

		// 自己计算距离，可以使用自定义参数来计算
		int childCount = getChildCount();
		int rows = 0;
		int childleft = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// 得到view的宽高
			int childw = child.getMeasuredWidth();
			int childh = child.getMeasuredHeight();

			// 计算当前孩子的右边界和底边界
			int childtop;
			// Example with width 300, spacing 10 and three 100-wide children: the first spans 0 to
			// 100 and the second 110 to 210. The third would end at 320, so it wraps to 0 to 100
			// on the next row.
			int childright;
			if (i == 0) {
				childright = childleft + childw;
			} else {
				childright = childleft + childw + horizontalSpacing;
			}

			// Row placement uses the current child's height: with height 40 and spacing 10, row 1
			// gives bottom 90 and top 50.
			childtop = rows * (childh + verticalSpacing) + childh;
			
			//换行
			if(childright>right - left){
				// A wrapped child starts at x 0 with no leading gap, and it is laid out at full
				// width even if that is wider than the group.
				childleft = 0;
				childright = childleft + childw ;
				rows++;
				childtop = rows * (childh + verticalSpacing) + childh;
			}

			// 把孩子放到屏幕上面,确定每个孩子的放置位置
			child.layout(childright - childw, childtop - childh, childright, childtop);
			LogUtil.debug("MyViewGroup", "left==" + (childright - childw) + ":top==" + (childtop - childh) + ":right==" + childright + ":bottom" + childtop);
			childleft = childright;

		}
	}
}
