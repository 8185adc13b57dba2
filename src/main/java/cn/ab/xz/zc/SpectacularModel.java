/*
 * Builds authenticated GET requests for the public-account endpoints on the apis host. It keeps
 * the last recently-updated list in a per-user file cache and one red dot per account in the
 * shared RedDotModel2 cache. saveArticleCount and refreshRedDots work as a pair through the same
 * config section: the first records a count when an account is opened, the second compares the
 * server's current counts with those records. refreshRedDots does nothing until
 * RedDotModel2.redDotCache and its map exist, so that cache must be loaded first.
 */
package cn.ab.xz.zc;

import android.text.TextUtils;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.AppConfigUtil;
import cn.ab.xz.util.FailureCallback;
import cn.ab.xz.util.FileCacheUtil;
import cn.ab.xz.util.HttpClient;
import cn.ab.xz.util.JsonUtil;
import cn.ab.xz.util.StringCodec2;

import com.jalvorix.mobao.android305.entity.RedDotEntity;
import com.jalvorix.mobao.android305.entity.spectacular.RecentlyUpdateSpectacularAccount;
import com.jalvorix.mobao.android305.entity.spectacular.RecentlyUpdateSpectacularAccountInfo;
import com.jalvorix.mobao.android305.entity.spectacular.SpectacularEntity;
import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.network.internet.InternetClient;

import java.io.IOException;
import java.util.List;

/**
 * Public accounts ("spectacular"): the recently updated accounts, one account's articles, and a
 * red dot per account whose article count grew since the user last opened it.
 */
public class SpectacularModel {
    /**
     * Config section holding one saved article count per account id, stored as a string.
     */
    private static final String ARTICLE_COUNT_CONFIG = "spectacular_article_count";

    public static String getRecentlyUpdatedAccountsUrl() {
        return ApiUrls.getApisHost() + "/api/zchat/publicnumber/getRecentlyUpdated";
    }

    public static String getArticlesUrl() {
        return ApiUrls.getApisHost() + "/api/zchat/publicnumber/getArticles";
    }

    /**
     * Remembers how many articles the account had when the user opened it.
     */
    public static void saveArticleCount(String accountId, String articleCount) {
        // The count is stored as given, without a check that it is a number; refreshRedDots reads
        // anything unparsable as 0.
        AppConfigUtil.putString(BaseApplication.getContext(), ARTICLE_COUNT_CONFIG, accountId, articleCount);
    }

    /**
     * Shows the red dot of each account with more articles than when it was last opened, under
     * the spectacular page's dot, then saves and announces the dots.
     */
    public static void refreshRedDots(List<RecentlyUpdateSpectacularAccount> accounts) {
        if (accounts == null || RedDotModel2.redDotCache == null || RedDotModel2.redDotCache.getMap() == null) {
            return;
        }
        RedDotEntity page = RedDotModel2.redDotCache.getMap().get(RedDotModel2.PAGE_SPECTACULAR_TYPE);
        for (RecentlyUpdateSpectacularAccount account : accounts) {
            String id = account.getPublicnumberid();
            if (id == null) {
                continue;
            }
            // An account never opened has no entry and reads as empty, so all its articles count
            // as new.
            String seen = AppConfigUtil.getString(BaseApplication.getContext(), ARTICLE_COUNT_CONFIG, id, "");
            int seenCount = 0;
            try {
                // Example: saved "3" and a server count of 5 give a dot with number 2; a
                // non-numeric value falls back to 0.
                seenCount = TextUtils.isEmpty(seen) ? 0 : Integer.parseInt(seen);
            } catch (NumberFormatException e) {
                seenCount = 0;
            }
            RedDotEntity entity = RedDotModel2.redDotCache.getMap().get(id);
            // Each account gets its entity once: it is registered in the map and, when the page
            // entity exists, linked under it. Later refreshes reuse the same object.
            if (entity == null) {
                entity = new RedDotEntity();
                entity.setType(id);
                entity.setName(account.getPublicnumbername());
                entity.setParentType(RedDotModel2.PAGE_SPECTACULAR_TYPE);
                RedDotModel2.redDotCache.getMap().put(id, entity);
                if (page != null) {
                    page.addChildRedDotEntity(entity);
                }
            }
            // When the count did not grow, the entity is left as it was, so a dot already shown
            // keeps its number.
            if (account.getArticlecount() > seenCount) {
                entity.setNumber(account.getArticlecount() - seenCount);
                entity.setShow(true);
            }
        }
        // The page is told first, then the whole cache is saved and every observer is notified, so
        // observers see the saved state.
        if (page != null) {
            page.notifyDataChanged();
        }
        RedDotModel2.saveCache();
        RedDotModel2.notifyAllObservers();
    }

    /**
     * With useCache the accounts last received are delivered first, then the server's.
     */
    public static void loadRecentlyUpdatedAccounts(boolean useCache, final AccountsCallback callback) {
        // The key is built from the URL plus the user id, so each signed-in user reads and writes
        // a separate cache file.
        final String cacheKey = StringCodec2.encode(getRecentlyUpdatedAccountsUrl() + UserSecretInfoUtil.getUserId());
        // The cached copy is delivered synchronously before the request is sent, so with useCache
        // onSuccess can run twice and gives no sign which call is the cached one. An unreadable or
        // missing cache file is only printed.
        if (useCache) {
            try {
                RecentlyUpdateSpectacularAccountInfo cached = JsonUtil.fromJson(
                        FileCacheUtil.readFromCacheFolder(cacheKey, BaseApplication.getContext()),
                        RecentlyUpdateSpectacularAccountInfo.class);
                if (cached != null) {
                    callback.onSuccess(cached);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HttpClient.get(getRecentlyUpdatedAccountsUrl(), newInput(), RecentlyUpdateSpectacularAccountInfo.class,
                new FailureCallback() {
                    @Override
                    public void onSuccess(Object data) throws IOException {
                        // The fresh answer is written to the cache before delivery, and a write
                        // failure still lets the data reach the callback.
                        try {
                            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(data), BaseApplication.getContext());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onSuccess((RecentlyUpdateSpectacularAccountInfo) data);
                    }

                    @Override
                    protected void onFailure(ResponseException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onConnectionException(ConnectionException e) {
                        // Connection problems go to onNetworkError, while server-side failures
                        // arrive as the ResponseException through onFailure.
                        callback.onNetworkError();
                    }
                });
    }

    /**
     * The articles of one account.
     */
    public static void loadArticles(String accountId, JsonResponseCallback<SpectacularEntity> callback) {
        InputBean in = newInput();
        // Only the account id is added on top of the common headers and the userId parameter.
        in.putQueryParam("publicnumberid", accountId);
        InternetClient.getRequest(getArticlesUrl(), in, callback);
    }

    private static InputBean newInput() {
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
        // The token is read again for every request, so a refreshed token is picked up without
        // rebuilding anything.
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        in.putQueryParam("userId", UserSecretInfoUtil.getUserId());
        return in;
    }

    public interface AccountsCallback {
        void onSuccess(RecentlyUpdateSpectacularAccountInfo info);

        void onFailure(Exception e);

        void onNetworkError();
    }
}
