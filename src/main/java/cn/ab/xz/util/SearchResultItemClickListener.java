/*
 * Opens the commodity detail web page when a search result row is tapped and logs the click with
 * the commodity id.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.entity.newmall.Commodity;
import com.jalvorix.mobao.android305.presenter.activity.mall.SearchResultActivity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

import java.util.LinkedHashMap;
import java.util.Map;

public class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    public SearchResultItemClickListener( SearchResultActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions at or past the adapter's count, such as a footer row, are ignored; the row
        // itself is read from the result item list by the same position.
        if (position < SearchResultActivity.getResultAdapter(activity).getCount()) {
            final Commodity bean = (Commodity) SearchResultActivity.getResultItems(activity).get(position);
            String url = ApiUrls.Endpoints.getCommodityDetailUrl();
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("commodityId", bean.getCommodityId());
            // The commodity id is appended as a query parameter to the detail endpoint.
            url = UrlUtil.appendParams(url, params);
            // The final argument is true for every commodity type except group buying.
            boolean groupBuying = bean.getCommodityType() == NewMarketCommodityListInfo.GROUP_BUYING_COMMODITY_TYPE;
            MarketWebViewActivity.startWebViewActivityInsertOtherBasicInfo(activity, url, bean.getCommodityName(),
                    bean.getThumbnail(), !groupBuying);
            // record user behavior
            LinkedHashMap<String, Object> logParams = new LinkedHashMap<String, Object>();
            logParams.put("commodityId", bean.getCommodityId());
            Misc.basicLogInfo("SearchResultCommodityClicked", logParams);
        }
    }

}
