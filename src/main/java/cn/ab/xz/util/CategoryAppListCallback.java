/*
 * Applies a loaded category list to CategoryFragment. It refills the app and carousel lists. When
 * there are carousel items, it shows the banner header with dots and auto-scroll. Then it creates
 * or refreshes the app adapter.
 */
package cn.ab.xz.util;

import android.util.Log;

import com.jalvorix.download.entities.AppStoreList;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.util.ArrayList;

class CategoryAppListCallback implements AppStoreClient.AppListCallback {

    final CategoryFragment fragment;
    CategoryAppListCallback(CategoryFragment categoryFragment) {
        fragment = categoryFragment;
    }

    @Override
    public void onAppListLoaded(AppStoreList appStoreList) {
        // Results that arrive after the fragment is detached or destroyed are dropped.
        if(fragment.getActivity() == null || !fragment.resumed){
            return;
        }
        // The lists are cleared in place rather than replaced, so the objects handed to the
        // adapters on the first load stay the same.
        if (fragment.list == null){
            fragment.list = new ArrayList<>();
        }else{
            fragment.list.clear();
        }
        if (fragment.carouselList == null){
            fragment.carouselList = new ArrayList<>();
        }else{
            fragment.carouselList.clear();
        }
        fragment.list.addAll(fragment.sortApps(appStoreList.getApplist()));
        fragment.carouselList.addAll(appStoreList.getCarousellist());
        Log.d("SelectFragmentTag", "bannerSize()==" + fragment.carouselList.size());
        if (fragment.carouselList !=null && !fragment.carouselList.isEmpty()){

            // Removing the header first keeps a reload from adding it a second time.
            fragment.listView.removeHeaderView(fragment.headerView);
            fragment.listView.addHeaderView(fragment.headerView);
            fragment.buildBannerDots(fragment.carouselList);
            if (fragment.bannerAdapter == null) {
                fragment.bannerAdapter = new BannerAdapter(fragment.getActivity(), fragment.viewPager, fragment.carouselList);

                // loopOffset is the largest multiple of the carousel size that is not above 30; 4
                // items give 28.
                fragment.loopOffset = 30 - (30 % fragment.carouselList.size());
                fragment.viewPager.setCurrentItem(fragment.bannerPosition);
                fragment.viewPager.setAdapter(fragment.bannerAdapter);
                fragment.viewPager.setOnPageChangeListener(new BannerPageChangeListener2(this));
            } else {
                fragment.bannerAdapter.notifyDataSetChanged();
            }
            fragment.startBannerLoop();
        }else{
            // With no carousel items, the banner header is taken off the list.
            fragment.listView.removeHeaderView(fragment.headerView);
        }

        if(fragment.appAdapter==null) {
            fragment.appAdapter = new AppDownloadAdapter(BaseApplication.getContext(), fragment.list);
            fragment.appAdapter.register();
            fragment.listView.setAdapter(fragment.appAdapter);
        } else {
            fragment.appAdapter.notifyDataSetChanged();
        }
    }
}
