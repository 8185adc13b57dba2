/*
 * Both public loaders go through load, which uses a null tabType for the whole mall. The tab type
 * becomes both part of the cache key and a query parameter. load delivers the cached first page
 * before sending the request. On a successful first page it writes the answer back before passing
 * it on through ResponseCallbackAdapter. Later pages are never read from or written to the cache.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;

/**
 * Pages of the mall's commodities, all of them or those of one home tab type. The first page of
 * each is cached; with useCache it is delivered (flagged as cached) before the server's answer.
 */
public class NewMarketRepository {

    public static void loadNewMarketCommodities(int pageIndex, boolean useCache,
                                                FlaggedCallback callback) {
        load(pageIndex, useCache, null, callback);
    }

    public static void loadNewMarketCommoditiesByType(int pageIndex, boolean useCache, String tabType,
                                                      FlaggedCallback callback) {
        load(pageIndex, useCache, tabType, callback);
    }

    /**
     * The cached first page of the tab type, or null.
     */
    public static NewMarketCommodityListInfo getCachedNewMarketCommodities(String tabType) {
        // A missing or unreadable cache prints and yields null.
        try {
            return JsonUtil.fromJson(FileCacheUtil.readFromCacheFolder(cacheKey(tabType),
                    BaseApplication.getContext()), NewMarketCommodityListInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String cacheKey(String tabType) {
        // A null tabType gives the key of the bare URL, so the whole-mall list and each tab are
        // kept apart. For example, tab "5" encodes the URL followed by "5".
        return StringCodec2.encode(ApiUrls.Endpoints.getSubTagUrl() + (tabType == null ? "" : tabType));
    }

    private static void load(int pageIndex, boolean useCache, String tabType, FlaggedCallback callback) {
        // Any pageIndex of 1 or less, 0 included, counts as the first page for caching.
        final boolean firstPage = pageIndex <= 1;
        final String cacheKey = cacheKey(tabType);
        final Context context = BaseApplication.getContext();
        if (useCache && firstPage) {
            NewMarketCommodityListInfo cached = getCachedNewMarketCommodities(tabType);
            if (cached != null) {
                callback.onResult(cached, true);
            }
        }
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        // The page index is sent as given, so a 0 reaches the server as 0 even though it is cached
        // as the first page.
        in.putQueryParam("pageIndex", pageIndex);
        if (tabType != null) {
            in.putQueryParam("tabType", tabType);
        }
        HttpClient.get(ApiUrls.Endpoints.getSubTagUrl(), in, NewMarketCommodityListInfo.class,
                new ResponseCallbackAdapter<NewMarketCommodityListInfo>(callback) {
                    @Override
                    public void onSuccess(NewMarketCommodityListInfo result) {
                        // Only a first page is stored, so loading page 2 never overwrites the
                        // cached page.
                        if (firstPage) {
                            try {
                                FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(result), context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        super.onSuccess(result);
                    }
                });
    }
}
