/*
 * Handles taps on banners in the market header. It finds the tapped banner in the activity's
 * banner list by position and opens its URL in the market web view, passing the banner's tag name
 * and image. It then logs a click event carrying the banner's tag id.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.presenter.activity.mall.MarketActivity2;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.MallHeader;

import java.util.LinkedHashMap;

public class MarketBannerClickListener implements MallHeader.ItemClickListener {

	final MarketActivity2 activity;
	public MarketBannerClickListener(MarketActivity2 activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(int position, View view) {
		// The position is used directly as an index into the activity's current banner list, so it
		// must fall within that list's range.
		NewMarketCommodityListInfo.SubTagInfoBean.BannerArrayBean b = MarketActivity2.getBanners(activity).get(position);
		MarketWebViewActivity.startWebViewActivityInsertOtherBasicInfo(activity, b.getUrl(), b.getTagName(), b.getTagImg());
		LinkedHashMap<String, Object> extras = new LinkedHashMap<String, Object>();
		extras.put("tagId", b.getTagId());
		Misc.basicLogInfo("NewMarketBannerClicked", extras);
	}

}
