/*
 * Sets up the coin-to-diamond exchange screen: it shows the header, sets commodityType to 700 for
 * the inherited exchange logic, labels the pull-to-refresh states and attaches a refresh listener,
 * then starts an initial refresh.
 */
package com.jalvorix.mobao.android305.presenter.activity.exchange;

import android.view.View;

import cn.ab.xz.util.CoinExchangeRefreshListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.ExchangeBaseActivity;

public class CoinExchangeDiamondActivity extends ExchangeBaseActivity {

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setBackButtonVisible(true);
        setHeaderTitle("金币兑换钻石");

        // Set before refresh(true) at the end of this method, so that first load already uses this
        // type.
        commodityType=700;

        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.exchange_pullToRefreshListView);
        pullRefreshListView.getLoadingLayoutProxy(true, true).setPullLabel("下拉刷新");
        pullRefreshListView.getLoadingLayoutProxy(true, true).setRefreshingLabel("加载中");
        pullRefreshListView.getLoadingLayoutProxy(true, true).setReleaseLabel("松开加载数据");
        pullRefreshListView.setOnRefreshListener(new CoinExchangeRefreshListener(this));
        // Turns off the overscroll effect, so pulling past the end gives only the pull-to-refresh
        // behaviour.
        pullRefreshListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        refresh(true);
    }

}
