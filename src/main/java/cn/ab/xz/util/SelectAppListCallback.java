/*
 * Wires the SelectActivity screen once its app-store list arrives. The app list fills a new
 * AppGridAdapter on the list view. The carousel list drives the dot indicator, a BannerAdapter on
 * the banner pager, and its page listener. The same two lists are handed to CarouselPageListener
 * and AppItemClickListener, so dot indexes and click lookups use the data being shown.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.AppStoreList;
import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.CarouselList;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.user.SelectActivity;

import java.util.ArrayList;

public class SelectAppListCallback
implements AppStoreClient.AppListCallback
{
  final SelectActivity activity;
  
  public SelectAppListCallback(SelectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAppListLoaded(AppStoreList appStoreList)
  {
    ArrayList<AppstoreAppInfo> appList = appStoreList.getApplist();
    ArrayList<CarouselList> carouselList = appStoreList.getCarousellist();
    SelectActivity.setAdapter(this.activity, new AppGridAdapter(BaseApplication.getContext(), appList));
    // The adapter is registered before being set on the list view; each load replaces the previous
    // adapter, carousel controller and listeners.
    SelectActivity.getAdapter(this.activity).register();
    SelectActivity.getListView(this.activity).setAdapter(SelectActivity.getAdapter(this.activity));
    SelectActivity.getListView(this.activity).loadComplete();
    SelectActivity.setAppList(this.activity, appList);
    this.activity.showDots(carouselList);
    SelectActivity.setCarouselController(this.activity, new BannerAdapter(this.activity, SelectActivity.getBannerPager(this.activity), carouselList));
    this.activity.startCarousel();
    SelectActivity.getBannerPager(this.activity).setAdapter(SelectActivity.getCarouselController(this.activity));
    SelectActivity.getBannerPager(this.activity).setOnPageChangeListener(new CarouselPageListener(this, carouselList));
    SelectActivity.getListView(this.activity).setOnItemClickListener(new AppItemClickListener(this, appList));
  }
}
