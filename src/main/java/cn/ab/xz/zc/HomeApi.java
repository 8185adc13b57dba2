/*
 * Loads one home tab's content from the network, optionally delivering the cached copy first. The
 * cache is keyed per URL and tab and is rewritten on each successful response. The callback gets
 * content flagged false when it comes from the cache and true when it is fresh. onFinish follows
 * only the network result, whether success or failure.
 */
package cn.ab.xz.zc;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.ContentCallback;
import cn.ab.xz.util.FailureCallback;
import cn.ab.xz.util.FileCacheUtil;
import cn.ab.xz.util.HttpClient;
import cn.ab.xz.util.JsonUtil;
import cn.ab.xz.util.StringCodec2;

import com.jalvorix.mobao.android305.entity.home.HomePageContentInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.exception.ResponseException;

import java.io.IOException;

/**
 * The content (columns, commodities) of one home tab. With useCache the content last received
 * for the tab is delivered first, without closing the loading dialog.
 */
public class HomeApi {

    /**
     * With useCache the callback may get onContentLoaded twice: first the cached copy, then the
     * fresh one.
     */
    public static void getTabContent(boolean useCache, String tabId, final ContentCallback callback) {
        final String url = ApiUrls.Endpoints.getHomePageContentUrl();
        // Encoding the URL plus tabId gives each tab its own cache entry.
        final String cacheKey = StringCodec2.encode(url + tabId);
        if (useCache) {
            // A missing or unreadable cache entry is only logged; the network request still goes
            // out.
            try {
                HomePageContentInfo cached = JsonUtil.fromJson(
                        FileCacheUtil.readFromCacheFolder(cacheKey, BaseApplication.getContext()),
                        HomePageContentInfo.class);
                if (cached != null) {
                    // No onFinish here, so a loading indicator stays up until the network result
                    // arrives.
                    callback.onContentLoaded(cached, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        in.putQueryParam("tabId", tabId);
        HttpClient.get(url, in, HomePageContentInfo.class, new FailureCallback() {
            @Override
            public void onSuccess(Object data) throws IOException {
                try {
                    // The cache is written before delivery; a failed write is logged and does not
                    // stop delivery.
                    FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(data), BaseApplication.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onContentLoaded(data, true);
                callback.onFinish();
            }

            @Override
            protected void onFailure(ResponseException e) {
                // On failure, content already delivered from the cache stays shown; onFinish still
                // ends the load.
                callback.onFailure(e);
                callback.onFinish();
            }
        });
    }
}
