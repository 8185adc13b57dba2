/*
 * Drives one home tab: a banner carousel header above a paged commodity list with pull-to-refresh
 * and load-more. The catalog and tab index come from the fragment arguments; initData wires the
 * views, shows cached commodities, then requests banners and the first page. requestData and
 * NewMarketLoadCallback share mIsLoading and currentPage, so only one page request runs at a time.
 * onPageResume and onPagePause start and stop the carousel and a one-second adapter refresh loop.
 */
package cn.ab.xz.util;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.ActivitiesEntity;
import com.jalvorix.mobao.android305.entity.GoodsCatalog;
import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.CarouselPager;
import com.jalvorix.mobao.android305.view.refresh.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RecommendHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
                                                                   LoadMoreListView.OnLoadMoreListener,
                                                                   Observer {
    private GoodsCatalog catalog;
    protected CarouselPager carouselPager;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected LoadMoreListView listView;
    protected GoodsListAdapter adapter;
    List<ActivitiesEntity> banners;

    /**
     * getCatalog and getTabIndex read these two keys, so the arguments must be set before either
     * is used.
     */
    public static void putCatalogArguments(Fragment fragment, GoodsCatalog catalog, int index) {
        Bundle args = new Bundle();
        args.putSerializable("catalog", catalog);
        args.putInt("tab_index", index);

        fragment.setArguments(args);
    }

    /**
     * Raised by BannerPageChangeListener; only selections up to maxBannerExposeCount are logged.
     */
    int bannerExposeCount;

    int maxBannerExposeCount = 30;

    /**
     * The position indexes banners directly, so it must lie within the list; the event name embeds
     * the catalog's event id.
     */
    final void logBannerCarousel(int position) {
        if (banners != null && !banners.isEmpty()) {
            ActivitiesEntity activitiesEntity = banners.get(position);

            if (activitiesEntity != null) {
                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                params.put("ActivityId", activitiesEntity.getActivityId());
                params.put("BannerAdType", activitiesEntity.getType());
                params.put("ActivityName", activitiesEntity.getName());

                Misc.basicLogInfo("Home" + getCatalog().getEventid() + "PageBannerCarousel", params);

                LogUtil.debug("BaseHomeFragmentTag2", getClass().getSimpleName() + "::logActivityCarousel==" + position);
            }
        }
    }

    /**
     * Fills the list from the cache for this tab type before any network load; with no cache or no
     * sub-tag data, the list is left as it is.
     */
    protected void fillCommodityList() {
        NewMarketCommodityListInfo cachedNewMarketCommodities = NewMarketRepository.getCachedNewMarketCommodities(getTabType());

        if (cachedNewMarketCommodities != null) {
            List<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean> commodityArrayBeans = null;

            if (cachedNewMarketCommodities.getSubTagInfo() != null) {
                commodityArrayBeans = cachedNewMarketCommodities.getSubTagInfo().getCommodityArray();
            }

            if (commodityArrayBeans != null) {
                adapter.setCommodities(commodityArrayBeans, true);
            }
        }
    }

    /**
     * Pairs with onPagePause to start and stop the carousel and the adapter refresh loop; resuming
     * also logs a page view.
     */
    public void onPageResume() {
        scheduleAdapterRefresh();
        startBannerCarousel();

        Misc.basicLogInfo("Home" + getCatalog().getEventid() + "Page");
        LogUtil.debug("BaseHomeFragmentTag", "onPageResume" + getClass().getSimpleName());
    }

    public void onPagePause() {
        cancelAdapterRefresh();
        stopBannerCarousel();

        LogUtil.debug("BaseHomeFragmentTag", "onPagePause:" + getClass().getSimpleName());
    }

    /**
     * Lets banner 0 be logged once, on the first carousel start after banners exist; starts before
     * then do not use it up.
     */
    private boolean firstSelect = true;

    public void startBannerCarousel() {
        if (carouselPager != null) {
            carouselPager.startAutoScroll();
        }

        if (banners != null) {
            if (firstSelect) {
                logBannerCarousel(0);
            }

            firstSelect = false;
        }
    }

    public void stopBannerCarousel() {
        if (carouselPager != null) {
            carouselPager.stopAutoScroll();
        }
    }

    protected int getTabId() {
        return getCatalog().getTabid();
    }

    protected String getTabType() {
        return getCatalog().getTabtype();
    }

    /**
     * Set by requestData and cleared by NewMarketLoadCallback.onFinish on success or failure, so
     * load-more and pull-to-refresh cannot overlap.
     */
    protected volatile boolean mIsLoading = false;
    /**
     * Number of pages loaded so far; requests ask for currentPage + 1, so after one page,
     * onLoadMore asks for page 2.
     */
    protected int currentPage = 0;

    /**
     * Starts the loop only when the list has items and no loop is pending; AdapterRefreshTask2
     * reposts refreshTask every second while the tab is current. The field stays set after the
     * loop stops on its own, so cancelAdapterRefresh must run before another loop can start.
     */
    protected void scheduleAdapterRefresh() {
        if (adapter != null && adapter.getCount() > 0 && refreshTask == null) {
            refreshTask = new AdapterRefreshTask2(this);
            mHandler.postDelayed(refreshTask, 1000);
        }
    }

    protected void cancelAdapterRefresh() {
        if (refreshTask != null) {
            mHandler.removeCallbacks(refreshTask);
            refreshTask = null;
        }
    }

    /**
     * False when the fragment is detached or the host is not HomeActivity; otherwise compares this
     * fragment's argument tab index with the host's current tab.
     */
    public boolean isCurrentTab() {
        boolean currentTab = false;

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof HomeActivity) {
            int homeTabIndex = ((HomeActivity) activity).getCurrentTab();
            currentTab = getTabIndex() == homeTabIndex;
        }

        return currentTab;
    }

    /**
     * Read from the arguments once, then cached.
     */
    public GoodsCatalog getCatalog() {
        if (catalog == null) {
            catalog = (GoodsCatalog) getArguments().getSerializable("catalog");
        }

        return catalog;
    }

    public int getTabIndex() {
        return getArguments().getInt("tab_index", 0);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_reccommendation, null);
    }

    /**
     * initData adds this header before setAdapter, an order that older ListView versions require.
     */
    protected void addCarouselHeader(ListView listView) {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_carousel, null);
        carouselPager = (CarouselPager) headerView.findViewById(R.id.carousel_pager);
        carouselPager.setBottomRadian(new ArcDrawable(Color.parseColor("#fff0f0f0")));

        listView.addHeaderView(headerView);
    }

    /**
     * Calls made while a load runs are dropped. A refresh, or any call before a page has loaded,
     * resets to page 0 and is treated as a refresh; for example, onLoadMore with currentPage 0
     * requests page 1 as a refresh.
     */
    protected void requestData(boolean refresh) {
        if (!mIsLoading) {
            mIsLoading = true;

            if (refresh || currentPage == 0) {
                currentPage = 0;
                refresh = true;
            }

            NewMarketRepository.loadNewMarketCommoditiesByType(currentPage + 1, false, getTabType(), new NewMarketLoadCallback(this, refresh));
        }
    }

    protected void loadBanners(int tabId) {
        ShareActivityManager.fetchActivities(getActivity(), tabId, new BannerLoadCallback(this));
    }

    @Override
    protected void initData() {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        listView = (LoadMoreListView) view.findViewById(R.id.load_more_list_view);

        addCarouselHeader(listView);

        // Passes true only for the tab at index 0.
        adapter = new GoodsListAdapter(getActivity(), getCatalog(), getTabIndex() == 0);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.common_header_bg);
        swipeRefreshLayout.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);

        carouselPager.setOnPageChangeListener(new BannerPageChangeListener(this));

        // Held only as a weak reference, which onDestroy passes to AppObservable.deleteObserver.
        observerRef = new WeakReference<Observer>(this);

        // Cached rows are shown before banners and the first page are requested.
        fillCommodityList();

        loadBanners(getTabId());

        requestData(true);
    }

    /**
     * Bound to the main looper, so posted refresh tasks run on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Runnable refreshTask;
    protected WeakReference<Observer> observerRef;

    @Override
    public void onLoadMore() {
        requestData(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Assumes initData ran, since carouselPager is set there; stopping the scroll and removing the
     * refresh task ends posted work for this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        AppObservable.deleteObserver(observerRef);

        carouselPager.stopAutoScroll();

        cancelAdapterRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pull-to-refresh reloads the banners and restarts the list from page 1.
     */
    @Override
    public void onRefresh() {
        loadBanners(getTabId());

        requestData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable o, Object arg) {

    }
}
