/*
 * Shows a pull-to-refresh list of every commodity, with a header row inserted before each run of
 * same-type items. initView configures the list and calls refresh(true). refresh asks
 * MarketRepository for the data, and its callback routes to onCommodityListLoaded, onFailure or
 * showError. Each successful load clears and refills the same commodities list instead of
 * replacing it, so the adapter built on the first load sees every later reload. A load also raises
 * the red-dot cache to the highest numeric commodity id it has seen.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.widget.AbsListView;

import cn.ab.xz.util.ExchangeRefreshListener;
import cn.ab.xz.util.ExchangeItemClickListener;
import cn.ab.xz.util.TransferOutAdapter;
import cn.ab.xz.util.LogoutHelper;
import cn.ab.xz.util.MarketRepository;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.market.Commodity;
import com.jalvorix.mobao.android305.entity.market.CommodityListInfo;
import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.network.exception.ResponseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExchangeActivity extends BaseActivity {

    public PullToRefreshListView pullRefreshListView;
    public List<Commodity> commodities;
    private TransferOutAdapter adapter;

    /**
     * Groups only consecutive items and never sorts. For example, types A,A,B,A become header A,
     * c1, c2, header B, c3, header A, c4. Each header takes the type name of the first commodity
     * in its run.
     */
    private void buildCommodityItems(CommodityListInfo listInfo) {
        if (commodities != null) {
            commodities.clear();
        } else {
            commodities = new ArrayList<Commodity>();
        }
        List<Commodity> rows = new ArrayList<Commodity>();
        Commodity previous = null;
        List<Integer> comIdList = new ArrayList<Integer>();
        for (Commodity commodity : listInfo.getCommodityArray()) {
            try {
                // An id that does not parse as an integer is skipped here, but its commodity still
                // gets a row below.
                comIdList.add(Integer.valueOf(commodity.getCommodityid()));
            } catch (Exception e) {

            }
            // show type 2: commodity row, 1: type header row
            commodity.setShowType(2);
            if (previous == null) {
                Commodity header = new Commodity();
                header.setShowType(1);
                header.setCommoditytypename(commodity.getCommoditytypename());
                rows.add(header);
                rows.add(commodity);
            } else {
                // A change of type from the previous item starts a new header row.
                if (previous.getCommoditytype() == commodity.getCommoditytype()) {
                    rows.add(commodity);
                } else {
                    Commodity header = new Commodity();
                    header.setShowType(1);
                    header.setCommoditytypename(commodity.getCommoditytypename());
                    rows.add(header);
                    rows.add(commodity);
                }
            }
            previous = commodity;
        }
        // Sorting ascending and taking the last element gives the largest id. For example, ids 7,
        // 12 and 3 give 12, which is stored and persisted only if it exceeds the cached id, so the
        // cache only ever rises.
        if (comIdList.size() != 0) {
            Collections.sort(comIdList);
            Integer comId = comIdList.get(comIdList.size() - 1);
            if (comId > RedDotModel2.redDotCache.getCommodityId()) {
                RedDotModel2.redDotCache.setCommodityId(comId);
                RedDotModel2.setRedDotCache(RedDotModel2.redDotCache);
            }
        }
        // Rows are collected separately and appended in one step after the cache update.
        commodities.addAll(rows);
    }

    /**
     * A null info or a null array leaves the current rows as they are, but the pull animation is
     * still ended at the bottom.
     */
    public void onCommodityListLoaded(CommodityListInfo commodityListInfo) {
        showLoading(false);
        if (commodityListInfo != null) {
            if (commodityListInfo.getCommodityArray() != null) {
                buildCommodityItems(commodityListInfo);
                // The first load creates the adapter and item-click listener around the shared
                // list. Later loads only notify it, since the list object itself was refilled.
                if (adapter == null) {
                    adapter = new TransferOutAdapter(this, commodities);
                    pullRefreshListView.setAdapter(adapter);
                    pullRefreshListView.setOnItemClickListener(new ExchangeItemClickListener(this));
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        pullRefreshListView.onRefreshComplete();
    }

    public void refresh(boolean showProgressbar) {
        if (showProgressbar) {
            showLoading(true);
        }
        // Captured before the request is sent and handed to showError when the repository reports
        // an empty result.
        final long requestTime = System.currentTimeMillis();
        MarketRepository.loadCommodityList(showProgressbar, this, "", "", "", "", new MarketRepository.CommodityListener() {
            @Override
            public void onCommodityList(CommodityListInfo commodityListInfo) {
                onCommodityListLoaded(commodityListInfo);
            }

            @Override
            public void onError(ResponseException e) {
                onFailure();
            }

            @Override
            public void onEmpty() {
                showError(requestTime);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.exchange_activity;
    }

    @Override
    public void initView() {
        // 标题
        setHeaderVisible(true);
        setBackButtonVisible(true);
        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.exchange_pullToRefreshListView);
        // Labels read "pull down to refresh", "loading" and "release to load data", and are
        // applied to both the start and end loading layouts.
        pullRefreshListView.getLoadingLayoutProxy(true, true).setPullLabel("下拉刷新");
        pullRefreshListView.getLoadingLayoutProxy(true, true).setRefreshingLabel("加载中");
        pullRefreshListView.getLoadingLayoutProxy(true, true).setReleaseLabel("松开加载数据");
        pullRefreshListView
                .setOnRefreshListener(new ExchangeRefreshListener(this));
        pullRefreshListView.setOverScrollMode(AbsListView.OVER_SCROLL_NEVER);
        // Initial load with the progress indicator shown.
        refresh(true);
    }

    /**
     * Stops both indicators and keeps whatever rows were already displayed.
     */
    public void onFailure() {
        pullRefreshListView.onRefreshComplete();
        showLoading(false);
    }

    public void showError(long requestTime) {
        showLoading(false);
        pullRefreshListView.onRefreshComplete();
        // Passes the request start time on to LogoutHelper.logoutUser with false as the second
        // argument.
        LogoutHelper.logoutUser(this, false, requestTime);
    }
}
