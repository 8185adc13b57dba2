/*
 * Keeps the launcher's page indicator in step with the pager; only page selection is handled.
 */
package cn.ab.xz.util;

import android.support.v4.view.ViewPager;

import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;

public class LauncherPageListener implements ViewPager.OnPageChangeListener {
    final LauncherActivity activity;

    public LauncherPageListener(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The new page's child is disabled and then the old one is enabled. Going from page 0 to
        // page 2 turns child 2 off and child 0 on, and reselecting the same page leaves it
        // enabled.
        LauncherActivity.getLauncherLayout(activity).getChildAt(position).setEnabled(false);
        LauncherActivity.getLauncherLayout(activity).getChildAt(LauncherActivity.getCurrentPage(activity)).setEnabled(true);
        LauncherActivity.setCurrentPage(activity, position);
    }
}
