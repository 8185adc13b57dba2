/*
 * Submits a coin exchange as an add-order request and passes the server reply to the caller
 * through a forwarding callback.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.ZChatExchangeCoinBalance;
import com.jalvorix.zchat.entity.ZChatMarkerAddOrderInfo;

public class CoinExchangeModel {
    public static void exchangeCoin(final ZChatExchangeCoinBalance ecb, final SuccessCallback uiCallback) {
        MarkerOrderCallback delegatingCallback = new MarkerOrderCallback(uiCallback);
        String url = ApiUrls.Endpoints.getAddOrderUrl();
        SecondaryParamBuilder builder = new SecondaryParamBuilder(ZChatGlobals.context);
        builder.addParam("commodityId", ecb.getCommodityId());
        // The amount sent is the balance carried by the exchange entry, not a separately chosen
        // quantity.
        builder.addParam("amount", ecb.getBalance());
        builder.addParam("mobile", "18888888888");
        // Returns at once; the reply arrives later through MarkerOrderCallback, which casts it to
        // the order-info type.
        HttpClient.request(url, builder.getBean(), ZChatMarkerAddOrderInfo.class, delegatingCallback);
    }
}
