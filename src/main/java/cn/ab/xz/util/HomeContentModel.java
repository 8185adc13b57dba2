/*
 * Loads home-page content and the goods catalog over HttpClient, delivering a locally cached JSON
 * copy first when one exists. The cache name comes from the request URL through StringCodec2, and
 * the same name is passed to the network callbacks. Results reach FlaggedCallback.onResult, and
 * the cached delivery here passes true as the flag.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.GoodsCatalogInfo;
import com.jalvorix.mobao.android305.entity.home.HomePageContentInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;

public class HomeContentModel {

    /**
     *
     * @param useCache 如果为 true， 内部会首先通过本地缓存的数据直接 callback.onResult
     */
    public static void loadHomePage(boolean useCache, FlaggedCallback<HomePageContentInfo> callback) {


        // The cache is keyed by URL, so a changed endpoint URL does not find files cached under
        // the old one.
        String md5 = StringCodec2.encode(ApiUrls.Endpoints.getHomePageContentUrl());
        if(useCache) {
            // A missing or unparsable cache is only printed. The request below is sent either way,
            // so the callback can be invoked twice.
            try {
                String cachedJson = FileCacheUtil.readFromCacheFolder(md5, BaseApplication.getContext());
                HomePageContentInfo homePageContentInfo = JsonUtil.fromJson(cachedJson, HomePageContentInfo.class);
                if (homePageContentInfo != null) {
                    callback.onResult(homePageContentInfo, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        HomePageCallback cb = new HomePageCallback(callback,md5);
        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        inputBean.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        HttpClient.get(ApiUrls.Endpoints.getHomePageContentUrl(), inputBean, HomePageContentInfo.class, cb);
    }

    // 建议在非  ui 线程调用
    public static void loadGoodsCatalog(boolean cacheOnly, FlaggedCallback<GoodsCatalogInfo> callback) {

        // Unlike loadHomePage, the cache is read whatever cacheOnly says, and the request is
        // always sent.
        boolean cachedResultUsed = false;
        String md5 = StringCodec2.encode(ApiUrls.Endpoints.getAppTabUrl());
        try {
            String cachedJson = FileCacheUtil.readFromCacheFolder(md5, BaseApplication.getContext());
            GoodsCatalogInfo goodsCatalogInfo = JsonUtil.fromJson(cachedJson, GoodsCatalogInfo.class);
            if (goodsCatalogInfo != null) {
                callback.onResult(goodsCatalogInfo, true);
                cachedResultUsed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Forced to true when no cached result was delivered. For example, cacheOnly false with a
        // cached result gives false, while cacheOnly false with an empty cache gives true. The
        // value is passed to GoodsCatalogCallback.
        boolean realCacheOnly  = cacheOnly || !cachedResultUsed;


        GoodsCatalogCallback cb = new GoodsCatalogCallback(callback, realCacheOnly, md5);
        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        inputBean.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        HttpClient.get(ApiUrls.Endpoints.getAppTabUrl(), inputBean, GoodsCatalogInfo.class, cb);
    }
}
