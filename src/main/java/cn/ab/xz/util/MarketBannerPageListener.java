/*
 * Logs a carousel analytics event when the market banner pager selects a page, up to a cap. A
 * counter records selections since this listener was created. Once the count passes the activity's
 * page size, no more events are logged.
 */
package cn.ab.xz.util;

import android.support.v4.view.ViewPager;

import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.presenter.activity.mall.MarketActivity2;
import com.jalvorix.mobao.android305.utils.Misc;

import java.util.LinkedHashMap;

public class MarketBannerPageListener extends ViewPager.SimpleOnPageChangeListener {
	final MarketActivity2 activity;

	public MarketBannerPageListener(MarketActivity2 activity) {
		this.activity = activity;
	}
	/**
	 * Counts every onPageSelected call for the listener's whole life and is never reset. With a
	 * page size of 3, selections one to three are logged and the fourth onward are not.
	 */
	int count = 0;
	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		count++;
		if (count <= MarketActivity2.getPageSize(activity)) {
			NewMarketCommodityListInfo.SubTagInfoBean.BannerArrayBean b = MarketActivity2.getBanners(activity).get(position);
			LinkedHashMap<String, Object> extras = new LinkedHashMap<String, Object>();
			extras.put("tagId", b.getTagId());
			Misc.basicLogInfo("NewMarketBannerCarousel", extras);
		}
	}
}
