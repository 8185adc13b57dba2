/*
 * Click handler for one tab that switches the strip's view pager to the position it was created
 * with; the clicked view itself is ignored.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;

public class TabClickListener2 implements View.OnClickListener
{
    final PagerSlidingTabStrip strip;
    final int position;

    public TabClickListener2(PagerSlidingTabStrip strip, int position)
    {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(final View v)
    {
        PagerSlidingTabStrip.getViewPager(strip).setCurrentItem(position);
    }
}
