/*
 * Keeps the banner dots in step with the carousel page and logs a view event for early pages. Page
 * positions run past the carousel size, so each one is reduced modulo carouselList.size() to find
 * its dot and its item. The last selected position is stored in the fragment's bannerPosition.
 */
package cn.ab.xz.util;

import android.support.v4.view.ViewPager;

import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;

class BannerPageChangeListener2 implements ViewPager.OnPageChangeListener {
    final CategoryAppListCallback listener;
    BannerPageChangeListener2(CategoryAppListCallback appListCallback) {
        listener = appListCallback;
    }

    @Override

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Re-enables the previous page's dot and disables the current one, so the disabled dot marks
     * the shown page, just as buildBannerDots disables dot 0.
     */
    @Override

    public void onPageSelected(int position) {
        //position为当前页的位置，根据该当前位置，改变底部小点的显示状态

        listener.fragment.dotLayout.getChildAt(listener.fragment.bannerPosition % listener.fragment.carouselList.size()).setEnabled(true);
        listener.fragment.dotLayout.getChildAt(position % listener.fragment.carouselList.size()).setEnabled(false);
        listener.fragment.bannerPosition = position;
        // Logs only while the page is at most bannerThreshold past loopOffset; with 4 items
        // loopOffset is 28, so positions up to 48 are logged.
        if (position - listener.fragment.loopOffset <= listener.fragment.bannerThreshold){
            LinkedHashMap<String,Object> params = new LinkedHashMap<String,Object>();
            params.put("appId", listener.fragment.carouselList.get(position % listener.fragment.carouselList.size()).getAppid());
            params.put("userId", UserSecretInfoUtil.getUserId());
            params.put("AppCategoryId", listener.fragment.category.getCategoryid());
            StatLogger.log("", "AppStoreBannerCarousel", params);
            StatisticsHelper.logEvent("AppStoreBannerCarousel", params);
            LogUtil.debug("BannerCarouselTag", "appBanner;name==" + listener.fragment.carouselList.get(position % listener.fragment.carouselList.size()).getAppid());
        }

    }

    @Override

    public void onPageScrollStateChanged(int state) {

    }

}
