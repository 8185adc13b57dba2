/*
 * Applies the result of one commodity page request to a RecommendHomeFragment. It ends the loading
 * state, advances the page counter, picks the list footer and hands the items to the adapter. The
 * refresh flag captured at construction, not the one passed to onResult, is what goes to the
 * adapter.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.network.exception.ResponseException;

import java.util.List;

class NewMarketLoadCallback implements FlaggedCallback {

    final RecommendHomeFragment fragment;
    final boolean refresh;

    NewMarketLoadCallback(RecommendHomeFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public void onCommodityLoaded(NewMarketCommodityListInfo newMarketCommodityListInfo,
                                  boolean refresh) {
        // Clearing mIsLoading first lets the next requestData call through, whatever the result.
        onFinish();

        List<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean> commodityArrayBeans = null;

        if (newMarketCommodityListInfo.getSubTagInfo() != null) {
            commodityArrayBeans = newMarketCommodityListInfo.getSubTagInfo().getCommodityArray();
        }

        // Only a non-empty page advances currentPage, so an empty result makes the next load ask
        // for the same page number again.
        if (commodityArrayBeans != null && !commodityArrayBeans.isEmpty()) {
            fragment.currentPage += 1;
        }

        // A full page means more may follow: with a page size of 20, a result of 20 items shows
        // click-to-load, while 12 items or none show no-more.
        if (commodityArrayBeans != null && !commodityArrayBeans.isEmpty()
                && commodityArrayBeans.size() >= newMarketCommodityListInfo.getSubTagInfo().getPagesize()) {
            fragment.listView.showClickToLoad();
        } else {
            fragment.listView.showNoMore();
        }

        fragment.adapter.setCommodities(commodityArrayBeans, this.refresh);

        // The one-second adapter refresh loop starts only if this tab is showing.
        if (fragment.isCurrentTab()) {
            fragment.scheduleAdapterRefresh();
        }
    }

    @Override
    public void onFailure(ResponseException exception) {
        // The spinner stops and the loading flag clears before the failed footer appears, so the
        // user can retry.
        onFinish();
        fragment.listView.showLoadFailed();
    }

    @Override
    public void onResult(Object result, boolean refresh) {
        onCommodityLoaded((NewMarketCommodityListInfo) result, refresh);
    }

    public void onFinish() {
        fragment.mIsLoading = false;
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStart() {
        onFinish();
        fragment.listView.showLoadFailed();
    }
}
