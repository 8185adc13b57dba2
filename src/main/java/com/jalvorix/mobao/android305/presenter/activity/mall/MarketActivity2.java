/*
 * Shows the member-benefits market as a two-column grid of commodities under a banner header, with
 * pull-to-refresh and load-more. initView wires up the swipe layout and posts the first refresh. A
 * refresh resets the page counter to zero, load-more keeps it, and the repository is always sent
 * the counter plus one. MarketCommodityCallback is given this activity and the load-more flag,
 * while the static helpers expose paging, data setters and the private setup methods to outside
 * code. Header auto-scroll starts in onResume and stops in onPause, and the adapter timer stops in
 * onDestroy.
 */
package com.jalvorix.mobao.android305.presenter.activity.mall;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.ab.xz.util.BannerAd;
import cn.ab.xz.util.AdSettings;
import cn.ab.xz.util.DateUtil;
import cn.ab.xz.util.HeaderFooterAdapter;
import cn.ab.xz.util.MarketBannerClickListener;
import cn.ab.xz.util.MarketBannerPageListener;
import cn.ab.xz.util.MarketCallback;
import cn.ab.xz.util.MarketCommodityCallback;
import cn.ab.xz.util.MarketCommodityClickListener;
import cn.ab.xz.util.MarketRefreshRunnable;
import cn.ab.xz.util.NewMarketRepository;
import cn.ab.xz.util.SwipeLoadMoreListener;
import cn.ab.xz.util.SwipeRefreshListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.adapter.MarketCommodityListAdapter2;
import com.jalvorix.mobao.android305.view.MallHeader;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MarketActivity2 extends BaseActivity
        implements SwipeRefreshListener, SwipeLoadMoreListener {

    /**
     * One-shot flag read by the next onRefresh. It is passed as the repository's refresh argument
     * and then cleared, so only the first refresh after setPendingRefresh(true) carries it.
     */
    private boolean pendingRefresh;

    @Bind(R.id.swipe_to_load_layout) public SwipeToLoadLayout mVSwipeToLoadLayout;
    @Bind(R.id.swipe_target) public RecyclerView swipeTarget;

    /**
     * Zero-based counter; loadCommodities sends pageNumber + 1, so the first request asks for page
     * 1 and nextPageNumber moves it forward.
     */
    private int pageNumber = 0;
    /**
     * Exposed only through getPageSize; loadCommodities does not send it.
     */
    private int pageSize = 30;

    private List<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean> commodities;
    private List<NewMarketCommodityListInfo.SubTagInfoBean.BannerArrayBean> banners;

    private MallHeader header;
    private MarketCommodityListAdapter2 adapter;

    /**
     * Moves commodities whose end time is at or before server time to the end of the list, keeping
     * the relative order within each group. For example, [A live, B expired, C live] becomes [A,
     * C, B]. Removal goes through the iterator so the list can change while it is scanned; the
     * list is reordered in place.
     */
    private void sortExpiredToEnd() {
        if (commodities == null || commodities.isEmpty()) {
            return;
        }
        List<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean> expired = new ArrayList<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean>();

        Iterator<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean> it = commodities
                .iterator();
        while (it.hasNext()) {
            NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean commodityInfo = it.next();
            Date now = DateUtil.getServerTime(BaseApplication.getContext());
            Date endTime = DateUtil.parseDateTimeSecond(commodityInfo.getEndTime());
            // A difference of zero counts as expired, so an item ending exactly now moves to the
            // end.
            if (endTime.getTime() - now.getTime() <= 0) {
                it.remove();
                expired.add(commodityInfo);
            }
        }
        commodities.addAll(expired);
    }

    /**
     * Needs adapter to exist, because the header is attached to it, so setupAdapter must run
     * first. The header spans the full width and takes its height from a dimension; banner clicks
     * and page changes go to listeners bound to this activity, and then the banners are loaded
     * into it.
     */
    private void setupHeader() {
        header = (MallHeader) View.inflate(this, R.layout.commodity_header, null);

        //设置Header大小
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.commodity_on_header_height));
        header.setLayoutParams(layoutParams);

        adapter.setHeaderView(header);
        header.setOnItemClickListener(new MarketBannerClickListener(this));
        header.setOnPageChangeListener(new MarketBannerPageListener(this));
        header.setData(banners);
    }

    /**
     * Builds the grid adapter over the current commodities with a two-column layout, then tries
     * the native ad.
     */
    private void setupAdapter() {
        adapter = new MarketCommodityListAdapter2(swipeTarget, this, commodities);
        swipeTarget.setLayoutManager(new GridLayoutManager(this, 2));
        swipeTarget.setAdapter(adapter);
        adapter.setItemClickListener(new MarketCommodityClickListener(this));

        showNativeAd();
    }

    /**
     * Does nothing unless the ad config enables the native market ad. When it does, it builds a
     * banner ad whose callback is bound to this activity, with settings enabled and a count of 1.
     */
    public void showNativeAd() {
        if (AdShowConfigModel.isShowNewMarketBaiduNativeAd()) {
            // 初始化广告，然后调用接口获取广告
            BannerAd baiduAd = new BannerAd(MarketActivity2.this, "YOUR_AD_PLACE_ID", new MarketCallback(this));
            AdSettings settings = new AdSettings();
            settings.setEnabled(true);
            settings.setCount(1);
            baiduAd.setSettings(settings);
        }
    }

    /**
     * Stops only the indicator that matches the kind of load; finishing a load-more leaves the
     * refresh indicator as it is, and the reverse holds too.
     */
    public void finishLoading(boolean loadMore) {
        if (loadMore) {
            mVSwipeToLoadLayout.setLoadingMore(false);
        } else {
            mVSwipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * A call that is not load-more resets to page 0, so the request asks for page 1. Load-more
     * uses pageNumber as it stands, so it reaches a new page only after nextPageNumber has moved
     * it forward.
     */
    protected void loadCommodities(boolean refresh, boolean loadMore) {
        if (!loadMore) {
            pageNumber = 0;
        }
        NewMarketRepository.loadNewMarketCommodities(pageNumber + 1, refresh,
                new MarketCommodityCallback(this, loadMore));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity2;
    }

    @Override
    protected void initView() {

        setBackButtonVisible(true);
        setHeaderTitleRes(R.string.home_nav_member_benefits);

        // The decoration is added before any adapter exists. It casts the adapter during layout,
        // so the adapter that is set must be a HeaderFooterAdapter.
        swipeTarget.addItemDecoration(new ItemSpacingDecoration());
        mVSwipeToLoadLayout.setLoadMoreEnabled(true);
        mVSwipeToLoadLayout.setOnRefreshListener(this);
        mVSwipeToLoadLayout.setOnLoadMoreListener(this);

        //需要在页面初始化之后再加载
        mVSwipeToLoadLayout.post(new MarketRefreshRunnable(this));
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the current page and never sets the repository refresh flag.
        loadCommodities(false, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            // The null check covers an activity destroyed before the first load created the
            // adapter.
            adapter.stopTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (header != null) {
            // header is null until the header has been set up, so these calls are skipped before
            // the first load.
            header.stopAutoScroll();
        }
    }

    @Override
    public void onRefresh() {
        // pendingRefresh is read before it is cleared, so this request still carries the value
        // that was set.
        loadCommodities(pendingRefresh, false);
        pendingRefresh = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (header != null) {
            header.startAutoScroll();
        }
    }

    /**
     * Grid spacing: a header at position 0 gets only bottom spacing, a footer in the last position
     * gets none, and every commodity cell gets half spacing on each side plus full spacing below.
     * If the dimension resolves to 18px, a cell gets (9, 0, 9, 18), so two neighbouring cells end
     * up 18px apart; an odd value such as 17 gives halves of 8 through integer division.
     */
    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect rect, int itemPosition, RecyclerView parent) {
            boolean hasCommoditiesOnView = (((HeaderFooterAdapter) parent.getAdapter())
                    .getHeaderView() != null);
            boolean hasFooterView = (((HeaderFooterAdapter) parent.getAdapter()).getFooterView() != null);

            int spacing = getResources().getDimensionPixelOffset(R.dimen.zchat_cm_padding9);
            int halfSpacing = getResources().getDimensionPixelOffset(R.dimen.zchat_cm_padding9) / 2;
            // Shifted down by one when a header takes position 0, so the first commodity counts as
            // 0.
            int adjustedPosition = hasCommoditiesOnView ? itemPosition - 1 : itemPosition;

            if (itemPosition == 0 && hasCommoditiesOnView) {
                rect.set(0, 0, 0, spacing);
            } else if (itemPosition == parent.getAdapter().getItemCount() - 1 && hasFooterView) {
                rect.set(0, 0, 0, 0);
            } else {
                int left = adjustedPosition % 2 == 0 ? halfSpacing : halfSpacing;
                int right = halfSpacing;
                rect.set(left, 0, right, spacing);
            }
        }
    }

    /**
     * Static accessors give code outside the activity access to its private paging state, data
     * lists, adapter and header.
     */
    public static void nextPageNumber(MarketActivity2 activity) {
        activity.pageNumber++;
    }

    public static int getPageSize(MarketActivity2 activity) {
        return activity.pageSize;
    }

    public static List<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean> getCommodities(MarketActivity2 activity) {
        return activity.commodities;
    }

    public static void setCommodities(MarketActivity2 activity,
            List<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean> commodities) {
        activity.commodities = commodities;
    }

    public static List<NewMarketCommodityListInfo.SubTagInfoBean.BannerArrayBean> getBanners(MarketActivity2 activity) {
        return activity.banners;
    }

    public static void setBanners(MarketActivity2 activity,
            List<NewMarketCommodityListInfo.SubTagInfoBean.BannerArrayBean> banners) {
        activity.banners = banners;
    }

    public static MarketCommodityListAdapter2 getAdapter(MarketActivity2 activity) {
        return activity.adapter;
    }

    public static void setAdapter(MarketActivity2 activity, MarketCommodityListAdapter2 adapter) {
        activity.adapter = adapter;
    }

    public static MallHeader getHeader(MarketActivity2 activity) {
        return activity.header;
    }

    public static void setPendingRefresh(MarketActivity2 activity, boolean pendingRefresh) {
        activity.pendingRefresh = pendingRefresh;
    }

    /**
     * These call the private setup steps. setupAdapterCopy must come before setupHeaderCopy,
     * because the header is attached to the adapter.
     */
    public static void sortExpired(MarketActivity2 activity) {
        activity.sortExpiredToEnd();
    }

    public static void setupAdapterCopy(MarketActivity2 activity) {
        activity.setupAdapter();
    }

    public static void setupHeaderCopy(MarketActivity2 activity) {
        activity.setupHeader();
    }
}
