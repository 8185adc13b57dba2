package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.view.viewpagerindicator.TabPageIndicator;

public class TabClickListener implements View.OnClickListener {
    final TabPageIndicator indicator;

    public TabClickListener(TabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        // Only TabView clicks are expected. Any other view throws ClassCastException.
        TabPageIndicator.TabView tabView = (TabPageIndicator.TabView) view;
        // The current item is read before switching, so a click on the tab that is already
        // selected counts as a reselect.
        int currentItem = TabPageIndicator.getViewPager(indicator).getCurrentItem();
        int index = tabView.getIndex();
        TabPageIndicator.getViewPager(indicator).setCurrentItem(index);
        // The reselect listener is optional and is only called when the tab does not change.
        if (currentItem == index && TabPageIndicator.getTabReselectedListener(indicator) != null) {
            TabPageIndicator.getTabReselectedListener(indicator).onTabReselected(index);
        }
    }
}
