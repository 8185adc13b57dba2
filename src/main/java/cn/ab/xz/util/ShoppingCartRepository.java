package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodity;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodityListInfo;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartDBData;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartDataItemToServer;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartRecommendCommodityInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;

import java.util.List;

/**
 * The shopping cart. Its rows (commodity, spec, count, time added) are stored on the device for the
 * signed-in user; the server gives the current name, price, stock and validity of each row.
 */
public class ShoppingCartRepository {

    /**
     * Delivers the user's cart rows with their details. An empty cart gives an empty list without
     * asking the server.
     */
    public void loadCartList(final SuccessCallback callback) {
        final ShoppingCartDao dao = new ShoppingCartDao();
        List<ShoppingCartDBData> rows = dao.queryByField("userId", UserSecretInfoUtil.getUserId());
        List<ShoppingCartDataItemToServer> items = CartConverter.toServerItems(rows);
        if (items == null) {
            callback.onSuccess(new ShoppingCartCommodityListInfo());
            return;
        }
        InputBean in = newInput();
        in.setContentType("application/json;charset=UTF-8");
        try {
            in.setBodyContent(JsonUtil.toJson(items));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.post(ApiUrls.Endpoints.getCommodityInfoListUrl(), in,
                ShoppingCartCommodityListInfo.class,
                new ResponseCallbackAdapter<ShoppingCartCommodityListInfo>(callback) {
                    @Override
                    public void onSuccess(ShoppingCartCommodityListInfo result) {
                        // Count and time added are kept on the device only.
                        if (result != null && result.infos != null) {
                            for (ShoppingCartCommodity commodity : result.infos) {
                                ShoppingCartDBData row = dao.get(CacheKeys.buildUserKey(
                                        commodity.commodityId, commodity.commodityInfoId));
                                if (row != null) {
                                    commodity.count = row.count;
                                    commodity.createTime = row.createTime;
                                }
                            }
                        }
                        super.onSuccess(result);
                    }
                });
    }

    /**
     * Commodities recommended beside the cart. With useCache the last list received is delivered
     * first.
     */
    public void loadRecommendList(boolean useCache, SuccessCallback callback) {
        final String url = ApiUrls.Endpoints.getRecommendGoodsUrl();
        final String cacheKey = StringCodec2.encode(url);
        final Context context = BaseApplication.getContext();
        if (useCache) {
            try {
                ShoppingCartRecommendCommodityInfo cached = JsonUtil.fromJson(
                        FileCacheUtil.readFromCacheFolder(cacheKey, context),
                        ShoppingCartRecommendCommodityInfo.class);
                if (cached != null) {
                    callback.onSuccess(cached);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HttpClient.get(url, newInput(), ShoppingCartRecommendCommodityInfo.class,
                new ResponseCallbackAdapter<ShoppingCartRecommendCommodityInfo>(callback) {
                    @Override
                    public void onSuccess(ShoppingCartRecommendCommodityInfo result) {
                        try {
                            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(result), context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        super.onSuccess(result);
                    }
                });
    }

    public void loadRecommendCommodities(boolean useCache, SuccessCallback callback) {
        loadRecommendList(useCache, callback);
    }

    private static InputBean newInput() {
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        return in;
    }
}
