/*
 * Smoothly scrolls a TabPageIndicator so that the given tab sits centred, then passes null to
 * TabPageIndicator.setTabSelector for that indicator.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.view.viewpagerindicator.TabPageIndicator;

public class ScrollToTabRunnable implements Runnable {
    final TabPageIndicator indicator;
    final View tab;

    public ScrollToTabRunnable(TabPageIndicator indicator, View tab) {
        this.indicator = indicator;
        this.tab = tab;
    }

    @Override
    public void run() {
        // Example: tab left 300, tab width 100 and indicator width 500 give 300 - (500 - 100) / 2
        // = 100.
        int scrollX = tab.getLeft() - (indicator.getWidth() - tab.getWidth()) / 2;
        indicator.smoothScrollTo(scrollX, 0);
        TabPageIndicator.setTabSelector(indicator, null);
    }
}
