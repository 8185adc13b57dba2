/*
 * Keeps the page indicator in step with the pager. Each selected adapter position is reduced
 * modulo the data size for the indicator, and it is passed through toRealPosition to any
 * registered page listener.
 */
package cn.ab.xz.util;

import android.support.v4.view.ViewPager;

import com.jalvorix.mobao.android305.view.AutoScrollPager;

public class AutoScrollPageListener extends ViewPager.SimpleOnPageChangeListener {

    final AutoScrollPager pager;

    public AutoScrollPageListener(AutoScrollPager pager) {
	this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
	int realSize = AutoScrollPager.getDataList(pager).size();
	// Example: with 3 items, position 7 gives 7 % 3 = 1. The data list must not be empty here,
	// since a size of 0 makes the modulo throw ArithmeticException.
	int realPosition = position % realSize;
	AutoScrollPager.getIndicator(pager).setCurPoint(realPosition);
	if(AutoScrollPager.getPageListener(pager) != null) {
      AutoScrollPager.getPageListener(pager).onPageSelected(
            AutoScrollPager.toRealPosition(pager, position));
    }
    }
}
