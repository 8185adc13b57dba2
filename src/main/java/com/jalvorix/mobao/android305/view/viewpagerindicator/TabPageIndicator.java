package com.jalvorix.mobao.android305.view.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * Scrolling row of tabs for a ViewPager: a tapped tab switches the pager (TabClickListener), and
 * the row scrolls the selected tab into the middle (ScrollToTabRunnable).
 */
public class TabPageIndicator extends HorizontalScrollView {

	private ViewPager viewPager;
	private OnTabReselectedListener tabReselectedListener;
	private Runnable tabSelector;

	public TabPageIndicator(Context context) {
		super(context);
	}

	public static ViewPager getViewPager(TabPageIndicator indicator) {
		return indicator.viewPager;
	}

	public static OnTabReselectedListener getTabReselectedListener(TabPageIndicator indicator) {
		return indicator.tabReselectedListener;
	}

	public static Runnable setTabSelector(TabPageIndicator indicator, Runnable tabSelector) {
		indicator.tabSelector = tabSelector;
		return tabSelector;
	}

	/** Told when the tab that is already selected is tapped again. */
	public interface OnTabReselectedListener {
		void onTabReselected(int position);
	}

	/** One tab, knowing the pager page it stands for. */
	public class TabView extends TextView {
		private int index;

		public TabView(Context context) {
			super(context);
		}

		public int getIndex() {
			return index;
		}
	}
}
