/*
 * Applies one page of market commodity results to the market activity, in either load-more or
 * refresh mode, fixed at construction. Every callback first ends the loading state for that mode.
 * On a result, the activity's page number advances. Load-more then appends the page to the shared
 * commodity list and decides whether further paging is allowed. Refresh replaces the list, sorts
 * expired items, and sets the banners and header. The activity's commodity list and adapter are
 * created on first use and shared between callbacks.
 */
package cn.ab.xz.util;

import android.support.v7.widget.GridLayoutManager;

import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.presenter.activity.mall.MarketActivity2;
import com.jalvorix.mobao.android305.presenter.adapter.MarketCommodityListAdapter2;
import com.jalvorix.network.exception.ResponseException;

import java.util.ArrayList;
import java.util.List;

public class MarketCommodityCallback implements
		FlaggedCallback<NewMarketCommodityListInfo> {
	final MarketActivity2 activity;
	/**
	 * True when this request fetches a further page to append; false when it reloads the list from
	 * the start.
	 */
	final boolean loadMore;

	public MarketCommodityCallback(MarketActivity2 activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}
	@Override
	public void onStart() {
		activity.finishLoading(loadMore);
	}
	@Override
	public void onFailure(ResponseException exception) {
		activity.finishLoading(loadMore);
	}
	@Override
	public void onResult(final NewMarketCommodityListInfo result, final boolean fromCache) {
		updateCommodities(result, fromCache);
	}
	public void updateCommodities(NewMarketCommodityListInfo result,
			boolean fromCache) {

		activity.finishLoading(loadMore);
		// The page counter advances on every result, including cached and empty ones.
		MarketActivity2.nextPageNumber(activity);
		if (loadMore) {
			if (MarketActivity2.getCommodities(activity) == null) {
				MarketActivity2.setCommodities(activity, new ArrayList<
						NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean>());
			}
			List<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean> newCommodities = 
					result.getSubTagInfo().getCommodityArray();
			// A short page marks the end. With a page size of 20, a page of 12 items turns
			// load-more off, while exactly 20 keeps it on. A null or empty array also turns it
			// off.
			if (newCommodities == null || newCommodities.isEmpty() 
					|| newCommodities.size() < result.getSubTagInfo().getPagesize()) {
				activity.mVSwipeToLoadLayout.setLoadMoreEnabled(false);
			} else {
				activity.mVSwipeToLoadLayout.setLoadMoreEnabled(true);
			}
			if (newCommodities != null) {
				MarketActivity2.getCommodities(activity).addAll(newCommodities);
			}
			// The first load-more builds the adapter over the shared list in a two-column grid.
			// Later ones only notify it, since the list was appended in place.
			if (MarketActivity2.getAdapter(activity) == null) {
				MarketActivity2.setAdapter(activity, new MarketCommodityListAdapter2(
						activity.swipeTarget, activity, MarketActivity2.getCommodities(activity)));
				activity.swipeTarget.setLayoutManager(new GridLayoutManager(activity, 2));
				activity.swipeTarget.setAdapter(MarketActivity2.getAdapter(activity));
			} else {
				MarketActivity2.getAdapter(activity).notifyDataSetChanged();
			}
		} else {
			if (MarketActivity2.getCommodities(activity) == null) {
				MarketActivity2.setCommodities(activity,
						new ArrayList<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean>());
			}
			// Clearing first makes a refresh drop all earlier pages rather than append to them; a
			// null array leaves the list empty.
			MarketActivity2.getCommodities(activity).clear();
			if (result.getSubTagInfo().getCommodityArray() != null) {
				MarketActivity2.getCommodities(activity).addAll(result.getSubTagInfo().getCommodityArray());
			}
			MarketActivity2.sortExpired(activity);
			if (MarketActivity2.getAdapter(activity) == null) {
				MarketActivity2.setupAdapterCopy(activity);
			} else {
				MarketActivity2.getAdapter(activity).notifyDataSetChanged();
			}
			// Banners are overwritten on every refresh, possibly with null. The header is built
			// only once: when banners exist and no header has been made yet.
			MarketActivity2.setBanners(activity, result.getSubTagInfo().getBannerArray());
			if (MarketActivity2.getBanners(activity) != null && MarketActivity2.getHeader(activity) == null) {
				MarketActivity2.setupHeaderCopy(activity);
			}
		}
	}
	
}
