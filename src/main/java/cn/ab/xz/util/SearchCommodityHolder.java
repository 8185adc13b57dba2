/*
 * Shows one search result commodity and opens its detail page on click. bindData fills the views
 * only when the item is a Commodity, leaving earlier content for anything else. onClick checks the
 * same type against the stored data, builds the detail url with commodityId, starts the web view
 * activity and logs the click.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.entity.newmall.Commodity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.mall.MoneyTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SearchCommodityHolder extends BaseCommodityHolder {
	
	private ImageView thumbView;
	private TextView nameView;
	private TextView originalPriceView;
	private MoneyTextView priceView;
	/**
	 * Context from the adapter; onClick casts it to Activity, so it must be one.
	 */
	private Context context;
	
	public SearchCommodityHolder(Context context ,View view) {
		super(view);
		this.context = context;
		thumbView = (ImageView) view.findViewById(R.id.commodity_img);
		nameView = (TextView) view.findViewById(R.id.commodity_name);
		originalPriceView = (TextView) view.findViewById(R.id.commodity_original_price);
		priceView = (MoneyTextView) view.findViewById(R.id.commodity_current_price);
	}
	
	

	@Override
	public void bindData(Object data) {
		super.bindData(data);
		if(data instanceof Commodity) {
			Commodity item = (Commodity) data;
			ImageLoader.getInstance().displayImage(item.getThumbnail(), thumbView);
			// getPrice() is divided by 1,000,000 as a double, so 12500000 shows as 12.5.
			priceView.setMoney(item.getPrice() / 1000000.0d);
			// An empty or null original price hides that view; otherwise the string is shown as
			// given, with no formatting.
			if (TextUtils.isEmpty(item.getOriginalPrice())) {
				originalPriceView.setVisibility(View.GONE);
			} else {
				originalPriceView.setVisibility(View.VISIBLE);
				originalPriceView.setText(item.getOriginalPrice());
			}
			nameView.setText(item.getCommodityName());
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(data instanceof Commodity) {
			Commodity item = (Commodity) data;
			String url = ApiUrls.Endpoints.getCommodityDetailUrl();
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("commodityId", item.getCommodityId());
			url = UrlUtil.appendParams(url, params);

			// Group-buying items pass false for the final flag, all others true.
			boolean isGroup = (item.getCommodityType() == NewMarketCommodityListInfo.GROUP_BUYING_COMMODITY_TYPE);

			MarketWebViewActivity.startWebViewActivityInsertOtherBasicInfo((Activity)context, url,
					item.getCommodityName(), item.getThumbnail(), !isGroup);

			LinkedHashMap<String, Object> linkMap = new LinkedHashMap<String, Object>();
			linkMap.put("commodityId", item.getCommodityId());
            // Writes the id at debug level before reporting the SearchResultCommodityClicked
            // event.
            LogUtil.debug("SearchItemViewHolder", "commodityId==" + item.getCommodityId());
            Misc.basicLogInfo("SearchResultCommodityClicked", linkMap);
		}
	}
}
