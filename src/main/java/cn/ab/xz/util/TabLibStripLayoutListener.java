/*
 * Runs once after the tab strip's first global layout. It unregisters itself, sets the strip's
 * current position to the ViewPager's current item, and scrolls the strip to that tab with offset
 * 0.
 */
package cn.ab.xz.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;

public class TabLibStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PagerSlidingTabStrip tabStrip;

	public TabLibStripLayoutListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// removeOnGlobalLayoutListener exists only from API 16, so older devices use the
		// deprecated name. Removing the listener first keeps it from running on every later layout
		// pass.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			tabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		// The position is synced before scrolling because scrollToTab reads it back from the
		// strip.
		PagerSlidingTabStrip.setCurrentPosition(tabStrip, PagerSlidingTabStrip.getViewPager(tabStrip).getCurrentItem());

		PagerSlidingTabStrip.scrollToTab(tabStrip, PagerSlidingTabStrip.getCurrentPosition(tabStrip), 0);
	}
}
