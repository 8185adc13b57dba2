/*
 * Opens the detail page for a tapped commodity in the market grid. It takes the commodity at the
 * tapped position from the activity's list and adds its id as the commodityId parameter to the
 * commodity detail URL. It then launches the market web view with the commodity's name and
 * thumbnail, marking group-buying commodities as not normal. Finally it logs a click event with
 * the commodity id.
 */
package cn.ab.xz.util;

import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.presenter.activity.mall.MarketActivity2;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

import java.util.LinkedHashMap;
import java.util.Map;

public class MarketCommodityClickListener implements
		HeaderFooterAdapter.ItemClickListener {
	final MarketActivity2 activity;

	public MarketCommodityClickListener(MarketActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View clicked,
			ViewGroup parent, int position) {
		// The position is used directly as an index into the activity's commodity list, so it must
		// match that list's order.
		NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean ce = MarketActivity2.getCommodities(activity).get(position);
		String url = ApiUrls.endpoints.getCommodityDetailUrl();
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("commodityId", ce.getCommodityId());
		String finalUrl = UrlUtil.appendParams(url, params);
		// Every commodity type other than the group-buying constant counts as normal; this flag is
		// passed to the web view along with the URL.
		boolean isNormalCommodity = !(ce.getCommodityType() 
				== NewMarketCommodityListInfo.GROUP_BUYING_COMMODITY_TYPE);
			MarketWebViewActivity.startWebViewActivityInsertOtherBasicInfo(activity, 
					finalUrl, ce.getCommodityName(), ce.getThumbnail(), isNormalCommodity);
		LinkedHashMap<String, Object> extras = new LinkedHashMap<String, Object>();
		extras.put("commodityId", ce.getCommodityId());
		Misc.basicLogInfo("NewMarketCommodityClicked", extras);
	}

}
