/*
 * Counts banner page changes while the fragment's tab is showing and logs each of the first
 * maxBannerExposeCount of them.
 */
package cn.ab.xz.util;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final RecommendHomeFragment fragment;

    BannerPageChangeListener(RecommendHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        if (fragment.isCurrentTab()) {
            fragment.bannerExposeCount ++;

            // The count keeps rising past the cap, so with a cap of 30 the 31st and later
            // selections are counted but not logged.
            if (fragment.bannerExposeCount <= fragment.maxBannerExposeCount) {
                fragment.logBannerCarousel(position);
            }
        }
    }
}
