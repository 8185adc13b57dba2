/*
 * Keeps the home activity's current goods fragment in step with the pager: on each page selection
 * the old fragment is paused and the newly selected one is resumed. Scroll events are ignored.
 */
package cn.ab.xz.util;

import android.support.v4.view.ViewPager;

import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeActivity activity;

    public HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int selectedPage) {
        // The null check covers a selection made before any fragment has been set.
        if (activity.goodsListFragment != null) {
            activity.goodsListFragment.onPagePause();
        }
        // Every page is cast to RecommendHomeFragment, so each adapter item must be of that type
        // or the cast fails.
        activity.goodsListFragment = (RecommendHomeFragment) HomeActivity.getPagerAdapter(activity)
                .getItem(selectedPage);
        activity.goodsListFragment.onPageResume();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
