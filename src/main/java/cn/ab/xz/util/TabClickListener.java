package cn.ab.xz.util;

import android.view.View;
import android.widget.TextView;

import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;
import com.jalvorix.mobao.android305.library.RedDotTextView;

public class TabClickListener implements View.OnClickListener {

	final int position;
	final PagerSlidingTabStrip tabStrip;
	final View tabView;

	public TabClickListener(PagerSlidingTabStrip tabStrip, int position, View tabView) {
		this.tabStrip = tabStrip;
		this.position = position;
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		// The indicator is turned on before the page switch and repaint.
		tabStrip.showIndicator = true;
		PagerSlidingTabStrip.getViewPager(tabStrip).setCurrentItem(position);
		// The optional external listener runs after the pager has moved.
		if (PagerSlidingTabStrip.readTabClickListener(tabStrip) != null) {
			PagerSlidingTabStrip.readTabClickListener(tabStrip).onClick();
		}
		// A RedDotTextView reaches the second branch only if it is not a TextView subclass.
		if (tabView instanceof TextView) {
			((TextView) tabView).setTextColor(PagerSlidingTabStrip.getSelectedTextColor(tabStrip));
		} else if (tabView instanceof RedDotTextView) {
			((RedDotTextView) tabView).setTextColor(PagerSlidingTabStrip.getSelectedTextColor(tabStrip));
		}
		PagerSlidingTabStrip.getViewPager(tabStrip).setVisibility(View.VISIBLE);
		tabStrip.invalidate();
	}

}
