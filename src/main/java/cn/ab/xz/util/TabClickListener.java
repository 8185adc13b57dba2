/*
 * Handles tab clicks in one of two modes, chosen by the constructor. With a TabPageIndicator, it
 * switches the ViewPager to the tapped TabView's index and reports a tap on the current page as a
 * reselection. With a PagerSlidingTabStrip, it switches to a fixed position, calls the strip's
 * click listener, colours the tab, and shows and redraws the strip.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.TextView;

import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;
import com.jalvorix.mobao.android305.library.RedDotTextView;
import com.jalvorix.mobao.android305.view.viewpagerindicator.TabPageIndicator;

public class TabClickListener implements View.OnClickListener {

	final int position;
	final PagerSlidingTabStrip tabStrip;
	final View tabView;
	final TabPageIndicator indicator;

	public TabClickListener(PagerSlidingTabStrip tabStrip, int position, View tabView) {
		this.tabStrip = tabStrip;
		this.position = position;
		this.tabView = tabView;
		this.indicator = null;
	}

	public TabClickListener(TabPageIndicator indicator) {
		this.indicator = indicator;
		this.tabStrip = null;
		this.position = -1;
		this.tabView = null;
	}

	@Override
	public void onClick(View view) {
		// A non-null indicator selects indicator mode; the strip constructor always sets it to
		// null.
		if (indicator != null) {
			// In this mode the clicked view must be a TabPageIndicator.TabView, or the cast throws
			// ClassCastException.
			TabPageIndicator.TabView tabView = (TabPageIndicator.TabView) view;
			// The current page is read before switching so that reselection can be detected: if
			// page 2 is showing and tab 2 is tapped, onTabReselected(2) is called, while tapping
			// tab 3 only changes the page.
			int currentItem = TabPageIndicator.getViewPager(indicator).getCurrentItem();
			int index = tabView.getIndex();
			TabPageIndicator.getViewPager(indicator).setCurrentItem(index);
			if (currentItem == index && TabPageIndicator.getTabReselectedListener(indicator) != null) {
				TabPageIndicator.getTabReselectedListener(indicator).onTabReselected(index);
			}
			return;
		}
		// Set before the page change so that the strip draws its indicator on the next redraw.
		tabStrip.showIndicator = true;
		PagerSlidingTabStrip.getViewPager(tabStrip).setCurrentItem(position);
		if (PagerSlidingTabStrip.readTabClickListener(tabStrip) != null) {
			PagerSlidingTabStrip.readTabClickListener(tabStrip).onClick();
		}
		// Only a TextView or RedDotTextView gets the selected text colour; any other tab view
		// keeps its colour.
		if (tabView instanceof TextView) {
			((TextView) tabView).setTextColor(PagerSlidingTabStrip.getSelectedTextColor(tabStrip));
		} else if (tabView instanceof RedDotTextView) {
			((RedDotTextView) tabView).setTextColor(PagerSlidingTabStrip.getSelectedTextColor(tabStrip));
		}
		// Ensures the pager is visible, then invalidates the strip so that it redraws with the
		// indicator.
		PagerSlidingTabStrip.getViewPager(tabStrip).setVisibility(View.VISIBLE);
		tabStrip.invalidate();
	}

}
