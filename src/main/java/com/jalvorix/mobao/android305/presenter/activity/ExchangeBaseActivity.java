/*
 * Shows a pull-to-refresh list of commodities limited to the type given in the launching intent,
 * grouped under type header rows as in ExchangeActivity. initView reads the title and type from
 * intent extras before calling refresh(true), because refresh sends that type to
 * MarketRepository.loadCommodityListByStatus. Results come back through an ExchangeDataCallback
 * built with this activity. onCommodityListLoaded refills the shared commodities list in place and
 * notifies the adapter, which is created only once. For type 600 it also attaches a footer view
 * that opens MarketOpenListener.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.ab.xz.util.MarketRepository;
import cn.ab.xz.util.ExchangeBaseRefreshListener;
import cn.ab.xz.util.ExchangeDataCallback;
import cn.ab.xz.util.MarketOpenListener;
import cn.ab.xz.util.ExchangeBaseItemClickListener;
import cn.ab.xz.util.TransferOutAdapter;
import cn.ab.xz.util.LogoutHelper;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.market.Commodity;
import com.jalvorix.mobao.android305.entity.market.CommodityListInfo;
import com.jalvorix.mobao.android305.model.RedDotModel2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExchangeBaseActivity extends BaseActivity {

    public PullToRefreshListView pullRefreshListView;
    public List<Commodity> commodities;
    private TransferOutAdapter adapter;
    /**
     * Defaults to 0 when the intent is null or lacks the extra. It is sent to the repository as a
     * decimal string and decides whether the footer is added.
     */
    public int commodityType;

    /**
     * Builds the same rows as ExchangeActivity: a header before each run of consecutive same-type
     * items, with no sorting.
     */
    private void buildCommodityItems(CommodityListInfo cinfo) {
        if (commodities != null) {
            commodities.clear();
        } else {
            commodities = new ArrayList<Commodity>();
        }
        List<Commodity> groupedItems = new ArrayList<Commodity>();
        Commodity previous = null;
        List<Integer> comIdList = new ArrayList<Integer>();
        for (Commodity commodity : cinfo.getCommodityArray()) {
            try {
                // An unparseable id is left out of the red-dot calculation, but its row is still
                // built.
                comIdList.add(Integer.valueOf(commodity.getCommodityid()));
            } catch (Exception e) {

            }
            // show type 2: commodity row, 1: type header row
            commodity.setShowType(2);
            if (previous == null) {
                Commodity header = new Commodity();
                header.setShowType(1);
                header.setCommoditytypename(commodity.getCommoditytypename());
                groupedItems.add(header);
                groupedItems.add(commodity);
            } else {
                if (previous.getCommoditytype() == commodity.getCommoditytype()) {
                    groupedItems.add(commodity);
                } else {
                    Commodity header = new Commodity();
                    header.setShowType(1);
                    header.setCommoditytypename(commodity.getCommoditytypename());
                    groupedItems.add(header);
                    groupedItems.add(commodity);
                }
            }
            previous = commodity;
        }
        // Takes the largest parsed id, for example 12 from 7, 12 and 3, and stores it only if it
        // exceeds the cached value.
        if (comIdList.size() != 0) {
            Collections.sort(comIdList);
            Integer comId = comIdList.get(comIdList.size() - 1);
            if (comId > RedDotModel2.redDotCache.getCommodityId()) {
                RedDotModel2.redDotCache.setCommodityId(comId);
                RedDotModel2.setRedDotCache(RedDotModel2.redDotCache);
            }
        }
        // The list is emptied at the start and refilled here, keeping the adapter's reference
        // valid.
        commodities.addAll(groupedItems);
    }

    /**
     * A null info or a null array keeps the old rows, and the refresh animation still ends.
     */
    public void onCommodityListLoaded(CommodityListInfo commodityListInfo) {
        showLoading(false);
        if (commodityListInfo != null) {
            if (commodityListInfo.getCommodityArray() != null) {
                buildCommodityItems(commodityListInfo);
                if (adapter == null) {
                    // Inside the adapter-null branch, so the footer is attached at most once. It
                    // is added before setAdapter, which ListView requires on older Android
                    // versions.
                    if (commodityType == 600) {
                        ListView listView = pullRefreshListView
                                .getRefreshableView();
                        LayoutInflater inflater = LayoutInflater.from(this);
                        View more = inflater.inflate(R.layout.layout_more_goods,
                                null);
                        more.setOnClickListener(new MarketOpenListener(this));
                        listView.addFooterView(more);
                    }
                    adapter = new TransferOutAdapter(this, commodities);
                    pullRefreshListView.setAdapter(adapter);
                    pullRefreshListView.setOnItemClickListener(new ExchangeBaseItemClickListener(this));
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
        // The type becomes its decimal string, for example 600 becomes "600". No request time is
        // captured here, unlike ExchangeActivity.
        MarketRepository.loadCommodityListByStatus(showProgressbar, this, commodityType + "",
                "", "", "", new ExchangeDataCallback(this));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.exchange_activity;
    }

    @Override
    protected void initView() {
        // 标题
        setHeaderVisible(true);
        setBackButtonVisible(true);
        Intent intent = getIntent();
        if (intent != null) {
            setHeaderTitle(intent.getStringExtra(EXCHANGE_TITLE_EXTRA_NAME));
            // Must be read before refresh(true) at the end of this method, or the request would go
            // out with type 0.
            commodityType = intent.getIntExtra(EXCHANGE_COMMODITY_TYPE_EXTRA_NAME, 0);
        }
        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.exchange_pullToRefreshListView);
        pullRefreshListView.getLoadingLayoutProxy(true, true).setPullLabel("下拉刷新");
        pullRefreshListView.getLoadingLayoutProxy(true, true).setRefreshingLabel("加载中");
        pullRefreshListView.getLoadingLayoutProxy(true, true).setReleaseLabel("松开加载数据");
        pullRefreshListView.setOnRefreshListener(new ExchangeBaseRefreshListener(this));
        // Labels mean "pull down to refresh", "loading" and "release to load data".
        pullRefreshListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        refresh(true);
    }

    /**
     * Ends the pull animation and hides loading, leaving the current rows shown.
     */
    public void onFailure() {
        pullRefreshListView.onRefreshComplete();
        showLoading(false);
    }

    /**
     * Hides indicators, then calls LogoutHelper.logoutUser with the given request time and false.
     */
    public void showError(long requestTime) {
        showLoading(false);
        pullRefreshListView.onRefreshComplete();
        LogoutHelper.logoutUser(this, false, requestTime);
    }

    /**
     * Intent extra keys a caller sets to supply the header title and the integer commodity type
     * read in initView.
     */
    public static final String EXCHANGE_TITLE_EXTRA_NAME = "EXCHANGE_TITLE_EXTRA_NAME";
    public static final String EXCHANGE_COMMODITY_TYPE_EXTRA_NAME = "EXCHANGE_COMMODITY_TYPE_EXTRA_NAME";
}
