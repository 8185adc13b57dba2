/*
 * Click handler bound to one fixed tab position. It switches the strip's ViewPager to that page
 * and changes nothing else on the strip.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;

public class TabPageClickListener implements View.OnClickListener {

	final int position;
	final PagerSlidingTabStrip tabStrip;


	public TabPageClickListener(PagerSlidingTabStrip tabStrip, int position) {
		this.tabStrip = tabStrip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		PagerSlidingTabStrip.getViewPager(tabStrip).setCurrentItem(position);
	}
}
