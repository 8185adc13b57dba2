/*
 * Both commodity loaders build a query from their non-empty arguments and a request key from the
 * raw arguments, then pass both to requestCommodities. That method reads the cached answer under a
 * key made from the URL and the request key, asks the server, and writes each success back under
 * the same key. loadMarketCategories takes the same cache-then-server path, with a key from the
 * URL alone and a FlaggedCallback. newInput supplies the version and token headers that every
 * request here carries. A failed cache read or write is printed and otherwise ignored.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalvorix.mobao.android305.entity.market.CommodityListInfo;
import com.jalvorix.mobao.android305.entity.market.MarketCategoryInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

/**
 * The exchange market: its commodity lists and its categories. With useCache the last answer for
 * the same request is delivered first, then the server's answer, which replaces the cached one.
 */
public class MarketRepository {

    public static void loadCommodityList(boolean useCache, Context context, String commodityType,
                                         String costType, String start, String count,
                                         CommodityListener listener) {
        InputBean in = newInput();
        putIfPresent(in, "commodityType", commodityType);
        putIfPresent(in, "costType", costType);
        putIfPresent(in, "start", start);
        putIfPresent(in, "count", count);
        // The request key is the plain concatenation of the arguments. For example, commodityType
        // "1", costType "2", start "0" and count "20" give "12020". A null argument adds the text
        // "null" to the key.
        requestCommodities(useCache, context, in, commodityType + costType + start + count, listener);
    }

    public static void loadCommodityListByStatus(boolean useCache, Context context, String status,
                                                 String costType, String start, String count,
                                                 CommodityListener listener) {
        InputBean in = newInput();
        putIfPresent(in, "status", status);
        putIfPresent(in, "costType", costType);
        putIfPresent(in, "start", start);
        putIfPresent(in, "count", count);
        // The "status" prefix marks these keys, which share loadCommodityList's URL. For example,
        // status "3", costType "1", start "0" and count "10" give "status31010".
        requestCommodities(useCache, context, in, "status" + status + costType + start + count, listener);
    }

    public static void loadMarketCategories(boolean useCache, FlaggedCallback<MarketCategoryInfo> callback) {
        final String url = ApiUrls.Endpoints.getCommodityListV2Url();
        // Unlike requestCommodities, this key comes from the URL alone, without
        // CacheKeys.buildUserKey.
        final String cacheKey = StringCodec2.encode(url);
        final Context context = BaseApplication.getContext();
        if (useCache) {
            try {
                MarketCategoryInfo cached = JsonUtil.fromJson(
                        FileCacheUtil.readFromCacheFolder(cacheKey, context), MarketCategoryInfo.class);
                if (cached != null) {
                    // The cached copy is flagged true, so the callback can tell it apart from the
                    // server's answer, which follows through ResponseCallbackAdapter.
                    callback.onResult(cached, true);
                }
            } catch (Exception e) {
                // A missing or unparseable cache only prints; the request below still goes out.
                e.printStackTrace();
            }
        }
        HttpClient.get(url, newInput(), MarketCategoryInfo.class,
                new ResponseCallbackAdapter<MarketCategoryInfo>(callback) {
                    @Override
                    public void onSuccess(MarketCategoryInfo result) {
                        // The fresh answer is stored under the key the cached read used before the
                        // callback receives it.
                        writeCache(cacheKey, result, context);
                        super.onSuccess(result);
                    }
                });
    }

    private static void requestCommodities(boolean useCache, final Context context, InputBean in,
                                           String key, final CommodityListener listener) {
        final String url = ApiUrls.Endpoints.getCommodityListWithoutBankUrl();
        final String cacheKey = StringCodec2.encode(CacheKeys.buildUserKey(url, key));
        if (useCache) {
            try {
                CommodityListInfo cached = JsonUtil.fromJson(
                        FileCacheUtil.readFromCacheFolder(cacheKey, context), CommodityListInfo.class);
                if (cached != null) {
                    // The cached list comes through the same onCommodityList as the server's, with
                    // no flag, so a listener may get two lists for one call.
                    listener.onCommodityList(cached);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // ResultCallback2 passes the answer as Object; the cast below relies on
        // CommodityListInfo.class being the type requested here.
        HttpClient.get(url, in, CommodityListInfo.class, new ResultCallback2() {
            @Override
            public void onSuccess(Object data) throws IOException {
                writeCache(cacheKey, data, context);
                listener.onCommodityList((CommodityListInfo) data);
            }

            @Override
            public void onServerException(ServerException e) {
                listener.onError(e);
            }

            @Override
            public void onConnectionException(ConnectionException e) {
                listener.onError(e);
            }

            @Override
            public void onClientException(ClientException e) {
                // A session error goes to onEmpty rather than onError, so the listener can treat
                // it as a signed-out state.
                if (AccountErrorDispatcher.isSessionError(e)) {
                    listener.onEmpty();
                } else {
                    listener.onError(e);
                }
            }

            @Override
            public void onOtherException(OtherException e) {
                listener.onError(e);
            }
        });
    }

    private static InputBean newInput() {
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        return in;
    }

    private static void putIfPresent(InputBean in, String name, String value) {
        // Null and empty values are left out of the query, but they still shape the request key
        // built by the callers.
        if (!TextUtils.isEmpty(value)) {
            in.putQueryParam(name, value);
        }
    }

    private static void writeCache(String cacheKey, Object data, Context context) {
        try {
            // A write failure only prints; callers deliver the result to the listener anyway.
            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(data), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a cached list and then the server's. onEmpty replaces onError when the client error
     * is a session error.
     */
    public interface CommodityListener {
        void onCommodityList(CommodityListInfo commodityListInfo);

        void onError(ResponseException e);

        /**
         * The session is no longer valid.
         */
        void onEmpty();
    }
}
