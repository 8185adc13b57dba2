/*
 * One-shot layout listener for the tab strip: after the first global layout it syncs the strip's
 * current position with the pager's current item and scrolls that tab into view.
 */
package cn.ab.xz.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;

public class TabStripLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener
{
    final PagerSlidingTabStrip strip;

    public TabStripLayoutListener2(PagerSlidingTabStrip strip)
    {
        this.strip = strip;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout()
    {
        //All done with tabs, we don't need layout listener now

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            // The older removal method is used below API 16, where removeOnGlobalLayoutListener
            // does not exist.
            strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        else
        {
            strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        PagerSlidingTabStrip.setCurrentPosition(strip, PagerSlidingTabStrip.getViewPager(strip).getCurrentItem());
        PagerSlidingTabStrip.scrollToTab(strip, PagerSlidingTabStrip.getCurrentPosition(strip), 0);

    }
}
