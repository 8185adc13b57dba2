/*
 * Page change listener for the MoBao message screen's pager. On each selection it tries to clear
 * the red dot and logs the page name.
 */
package cn.ab.xz.util;

import android.support.v4.view.ViewPager;

import com.jalvorix.mobao.android305.presenter.activity.MoBaoMessageActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class MoBaoMessagePageListener extends ViewPager.SimpleOnPageChangeListener {
    final MoBaoMessageActivity activity;

    public MoBaoMessagePageListener(MoBaoMessageActivity moBaoMessageActivity) {
        this.activity = moBaoMessageActivity;
    }

    @Override // android.support.v4.view.ViewPager.SimpleOnPageChangeListener, android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The clear is attempted on every page change, before anything is logged.
        MoBaoMessageActivity.tryClearRedDot(activity);
        // Only pages 0 and 1 are logged, as "SpectacularPage" and "MessagePage"; any other index
        // logs nothing.
        switch (position) {
            case 0:
                Misc.basicLogInfo("SpectacularPage");
                return;
            case 1:
                Misc.basicLogInfo("MessagePage");
                return;
            default:
                return;
        }
    }
}
