/*
 * Shows a recommended-app screen: a paged list under a banner header, with the banner pager and
 * dot row inflated into the list's header view. initView builds the header, attaches a load-more
 * listener and requests the first page, and later pages are requested through loadNextPage. The
 * adapter, carousel controller, app list and position are set only through the static setters at
 * the end, so code in other packages fills them in. Carousel scrolling follows the lifecycle: it
 * starts in onStart and onResume and stops in onPause and onDestroy.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ab.xz.util.DownloadDatabase;
import cn.ab.xz.util.AppStoreConstants;
import cn.ab.xz.util.AppStoreClient;
import cn.ab.xz.util.SelectEndlessListener;
import cn.ab.xz.util.SelectAppListCallback;
import cn.ab.xz.util.AppGridAdapter;
import cn.ab.xz.util.BannerAdapter;

import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.CarouselList;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.fragment.findapp.EndlessListView;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectActivity extends BaseActivity {

    private DownloadDatabase bannerHelper;
    private EndlessListView listView;
    private ViewPager bannerPager;
    private BannerAdapter carouselController;
    private LinearLayout dotLayout;
    /**
     * Next page to request, starting at 1. loadApps sends the current value and then advances it,
     * so after the first load it holds 2.
     */
    private int pageIndex = 1;
    private int pageSize = 30;
    private int position = 0;
    private AppGridAdapter adapter;
    private ArrayList<AppstoreAppInfo> appList;


    @Override
    protected int getLayoutResId() {
        return R.layout.select_activity;
    }

    /**
     * The null check is needed because carouselController stays null until setCarouselController
     * is called, and onStart and onResume can run before that.
     */
    public void startCarousel() {
        if (carouselController != null) {
            carouselController.startAutoScroll();
        }
    }

    public void stopCarousel() {
        if (carouselController != null) {
            carouselController.stopAutoScroll();
        }
    }

    /**
     * Rebuilds the dot indicator with one dot per carousel entry. removeAllViews comes first, so a
     * repeated call replaces the dots instead of appending to them. An empty list leaves the row
     * empty.
     */
    public void showDots(ArrayList<CarouselList> carouselList) {
        ImageView imageView;
        imageView = new ImageView(BaseApplication.getContext());
        imageView.setBackgroundResource(R.drawable.home_wealth_point_bg);
        dotLayout.removeAllViews();
        for (int i = 0; i < carouselList.size(); i++) {

            ImageView point = new ImageView(BaseApplication.getContext());
            point.setBackgroundResource(R.drawable.home_wealth_point_bg);
            // Only the first dot is disabled and every other dot is enabled, so the dot drawable's
            // enabled state sets the first one apart.
            if (i == 0) {
                point.setEnabled(false);
            } else {
                point.setEnabled(true);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Both side margins use the same dimension, which gives equal spacing on either side
            // of each dot.
            layoutParams.leftMargin = BaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.common_height15);
            layoutParams.rightMargin = BaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.common_height15);
            point.setLayoutParams(layoutParams);

            dotLayout.addView(point);
        }
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setBackButtonVisible(true);
        setSettingButtonVisible(false);
        setHeaderTitle("APP推荐");
        bannerHelper = DownloadDatabase.getInstance(BaseApplication.getContext());
        // Inflated with no parent so it can be added as a list header. The pager and dot row are
        // looked up inside this header, not in the activity layout.
        final View headerview = LayoutInflater.from(this).inflate(R.layout.layout_select_header, null);
        bannerPager = (ViewPager) headerview.findViewById(R.id.viewpager_banner);
        dotLayout = (LinearLayout) headerview.findViewById(R.id.dotLayout);
        listView = (EndlessListView) findViewById(R.id.lv_select_activity);
        listView.addHeaderView(headerview);
        listView.setLoadMoreListener(new SelectEndlessListener(this));
        // Loads page 1 with autoLoad true. Later pages go through loadNextPage with autoLoad
        // false.
        loadApps(true, pageIndex);
    }


    @Override
    protected void onDestroy() {
        stopCarousel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        stopCarousel();
        super.onPause();
    }

    @Override
    protected void onResume() {
        startCarousel();
        // adapter stays null until setAdapter is called. Once it is set, the list is redrawn on
        // every resume.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        startCarousel();
        super.onStart();
    }

    /**
     * Issues one page request and hands the answer to SelectAppListCallback. The parameter shadows
     * the field: the argument is sent as the page number, and this.pageIndex is advanced as soon
     * as the call returns, not when the response arrives. Example: with the field at 2, page "2"
     * is requested and the field becomes 3. appList is first replaced by a new empty list, and
     * that empty list is what gets returned.
     */
    private List<AppstoreAppInfo> loadApps(boolean autoLoad, int pageIndex) {
        appList = new ArrayList<AppstoreAppInfo>();
        AppStoreClient appStoreClient = new AppStoreClient(BaseApplication.getContext());
        // Page number and page size are sent as strings, and the size is the literal 30. The
        // access token is read again on every call.
        appStoreClient.loadAppList(UserSecretInfoUtil.readAccessToken().getToken(), autoLoad, AppStoreConstants.LIST_TYPE, AppStoreConstants.LIST_CATEGORY, "" + pageIndex, 30 + "", new SelectAppListCallback(SelectActivity.this));
        this.pageIndex++;
        return appList;
    }

    // Accessors for the list callback and the listeners.
    public static void loadNextPage(SelectActivity a) { a.loadApps(false, a.pageIndex); }
    public static AppGridAdapter getAdapter(SelectActivity a) { return a.adapter; }
    public static void setAdapter(SelectActivity a, AppGridAdapter adapter) { a.adapter = adapter; }
    public static EndlessListView getListView(SelectActivity a) { return a.listView; }
    public static void setAppList(SelectActivity a, ArrayList<AppstoreAppInfo> appList) { a.appList = appList; }
    public static ViewPager getBannerPager(SelectActivity a) { return a.bannerPager; }
    public static BannerAdapter getCarouselController(SelectActivity a) { return a.carouselController; }
    public static void setCarouselController(SelectActivity a, BannerAdapter controller) { a.carouselController = controller; }
    public static LinearLayout getDotLayout(SelectActivity a) { return a.dotLayout; }
    public static int getPosition(SelectActivity a) { return a.position; }
    public static void setPosition(SelectActivity a, int position) { a.position = position; }
}
