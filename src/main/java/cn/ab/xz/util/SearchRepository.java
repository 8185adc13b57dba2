/*
 * Builds authenticated requests to the mall's search endpoints: newInput adds the Accept-Version
 * and Token headers, search posts a JSON SearchParam, and loadHotSearch sends a GET. Responses are
 * parsed into SearchInfo or HotSearchInfo and reach the caller's SuccessCallback through a
 * ResponseCallbackAdapter.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.SearchParam;
import com.jalvorix.mobao.android305.entity.newmall.HotSearchInfo;
import com.jalvorix.mobao.android305.entity.newmall.SearchInfo;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;

/**
 * Commodity search and the hot search words of the mall.
 */
public class SearchRepository {

    /**
     * One page (1-based) of the commodities matching keyword.
     */
    public void search(int page, String keyword, SuccessCallback callback) {
        InputBean in = newInput();
        in.setContentType("application/json;charset=UTF-8");
        in.setBodyContent(new SearchParam(keyword, page).toJSONStr());
        HttpClient.post(ApiUrls.Endpoints.getSearchCommodityUrl(), in, SearchInfo.class,
                new ResponseCallbackAdapter(callback));
    }

    public void loadHotSearch(SuccessCallback callback) {
        HttpClient.get(ApiUrls.Endpoints.getHotWordsUrl(), newInput(), HotSearchInfo.class,
                new ResponseCallbackAdapter(callback));
    }

    private static InputBean newInput() {
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        // The token is read anew each time a request is built, so the next call picks up a
        // refreshed token.
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        return in;
    }
}
