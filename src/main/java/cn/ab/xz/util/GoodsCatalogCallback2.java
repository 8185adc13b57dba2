/*
 * Receives the home catalog result and builds the home tab pager from it. onResult casts the data
 * to GoodsCatalogInfo and passes it to showGoodsCatalog, which hides loading, wraps the tab list
 * in a CatalogPagerAdapter, attaches it to the pager and tab strip, and resumes the first page's
 * fragment. onStart and onFailure only hide the loading indicator.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.GoodsCatalog;
import com.jalvorix.mobao.android305.entity.GoodsCatalogInfo;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.network.exception.ResponseException;

import java.util.List;

public class GoodsCatalogCallback2 implements FlaggedCallback {
    final HomeActivity activity;

    public GoodsCatalogCallback2(HomeActivity activity) {
        this.activity = activity;
    }

    public void showGoodsCatalog(GoodsCatalogInfo catalogResult, boolean isRefresh) {

        onFinish();
        List<GoodsCatalog> catalogList = catalogResult.getTabList();
        // The tab list is copied into an array of the same size because the adapter is built from
        // a GoodsCatalog array.
        GoodsCatalog[] catalogs = new GoodsCatalog[catalogList
                .size()];
        catalogList.toArray(catalogs);
        HomeActivity.setPagerAdapter(activity, activity.new CatalogPagerAdapter(
                activity.getSupportFragmentManager(), catalogs));
        activity.mVPager.setAdapter(HomeActivity.getPagerAdapter(activity));
        activity.mVTagbs.setViewPager(activity.mVPager);
        // Item 0 becomes the current fragment and is resumed to match the pager's first page;
        // HomePageChangeListener swaps it when the page changes.
        activity.goodsListFragment = (RecommendHomeFragment) HomeActivity.getPagerAdapter(activity)
                .getItem(0);
        activity.goodsListFragment.onPageResume();

    }

    @Override
    public void onFailure(ResponseException e) {
        onFinish();
    }

    @Override
    public void onResult(Object data, boolean isRefresh) {
        showGoodsCatalog((GoodsCatalogInfo) data, isRefresh);
    }

    @Override
    public void onStart() {
        onFinish();
    }

    public void onFinish() {
        activity.showLoading(false);
    }
}
