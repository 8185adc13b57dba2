/*
 * Relays commodity-list results from MarketRepository to the exchange activity: data goes to
 * onCommodityListLoaded, errors to onFailure, and an empty result to showError.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.market.CommodityListInfo;
import com.jalvorix.mobao.android305.presenter.activity.ExchangeBaseActivity;
import com.jalvorix.network.exception.ResponseException;

public class ExchangeDataCallback implements MarketRepository.CommodityListener {

    final ExchangeBaseActivity activity;

    long requestTime;

    public ExchangeDataCallback(ExchangeBaseActivity activity) {
        this.activity = activity;
        // The time is taken once, at construction, so it marks when this request began; showError
        // receives it when the result comes back empty.
        requestTime = System.currentTimeMillis();
    }

    @Override
    public void onCommodityList(CommodityListInfo commodityInfo) {
        activity.onCommodityListLoaded(commodityInfo);
    }

    @Override
    public void onError(ResponseException e) {
        activity.onFailure();
    }

    @Override
    public void onEmpty() {
        activity.showError(requestTime);
    }
}
