/*
 * Receives the loaded banner activities for a RecommendHomeFragment, stores them on the fragment
 * and hands them to its carousel together with the catalog's event id.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ActivitiesEntityInfo;

class BannerLoadCallback implements ShareActivityManager.ActivitiesListener {

    final RecommendHomeFragment fragment;

    BannerLoadCallback(RecommendHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivitiesLoaded(ActivitiesEntityInfo activitiesEntityInfo) {
        // The stored list is what logBannerCarousel indexes by page position.
        fragment.banners = activitiesEntityInfo.getResults();

        fragment.carouselPager.setData(fragment.banners, fragment
                .getCatalog().getEventid());

        // Auto-scroll starts only while this tab is showing.
        if (fragment.isCurrentTab()) {
            fragment.startBannerCarousel();
        }
    }

    /**
     * A failure changes nothing, so any earlier banners stay shown.
     */
    @Override
    public void onFailure() {

    }
}
