/*
 * Issues the gift requests: per-user gift lists, the full gift list, exchange instructions,
 * per-user summaries and gift orders. Every request carries Accept-Version and Token headers taken
 * from the session. The loaders can first hand a cached copy to the listener and then start a
 * server request. That request's callback rewrites the cache entry and notifies the same listener
 * again, so with useCache true onSuccess may arrive twice, stale data first. loadRecentGifts
 * reuses loadGiftsByUser and converts its result into text lines.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.bean.InputBean;
import com.jalvorix.zchat.entity.ZCharRecentlyReceivedGiftsInfo;
import com.jalvorix.zchat.entity.ZChatAddOrderInfo;
import com.jalvorix.zchat.entity.ZChatGiftExchangeMsgInfo;
import com.jalvorix.zchat.entity.ZChatGiftsInfo;

public class GiftApi {

    /**
     * Shared by loadGiftsByUser, loadGiftList and loadGiftsForUser, which all yield
     * ZChatGiftsInfo.
     */
    public interface GiftsListener extends SuccessCallback<ZChatGiftsInfo> {
    }

    // 获取用户礼物列表
    public static void loadGiftsByUser(boolean useCache, Context context, int userType,
            int size, String userId, final GiftsListener listener) {
        String token = UserSession.getTokenStr(context);

        // build api url
        String apiUrl = null;
        // userType 1 selects the gift details URL, which loadRecentGifts relies on; any other
        // value selects the giving list URL.
        if (userType == 1) {
            apiUrl =  ApiUrls.Endpoints.getUserGiftsDetailsUrl();
        } else {
            apiUrl =  ApiUrls.Endpoints.getUserGiftsGivingListUrl();
        }

        // Used only to build the cache key; the real query parameters are added to the bean below.
        // For userId "u1" and size 10 it is "userId==u1limit==10", so each user and limit pair
        // gets its own cache entry.
        String apiParams = "userId==" + userId + "limit==" + size;

        // try to read cache
        String cacheKey = StringCodec2.encode(apiUrl + apiParams);
        if (useCache) {
            // A null parse result is skipped and any exception is only printed, so a bad or absent
            // cache entry never stops the server request below.
            try {
                String jsonString = FileCacheUtil.readFromCacheFolder(cacheKey, context);
                ZChatGiftsInfo giftsInfo = JsonUtil.fromJson(jsonString, ZChatGiftsInfo.class);
                if (giftsInfo != null) {
                    // Called on the caller's thread before the network request starts.
                    listener.onSuccess(giftsInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // fetch new data from server
        GiftsFetchCallback callback = new GiftsFetchCallback(cacheKey, context, listener);

        // The callback built above writes the fresh response under the same cacheKey, so the next
        // cached read returns it.
        InputBean bean = new InputBean();
        bean.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
        bean.addHeader("Token", token);
        bean.putQueryParam("userId", userId);
        bean.putQueryParam("limit", size);
        // Among the loaders here only loadGiftExchangeMsgs uses get; the rest use post.
        HttpClient.post(apiUrl, bean, ZChatGiftsInfo.class, callback);
    }

    /**
     * Adds onTokenExpired, which AddOrderCallback calls for client error 40105.
     */
    public interface AddOrderListener extends TokenAwareCallback<ZChatAddOrderInfo> {
    }

    // 礼物下单
    public static void addGiftOrder(Context context, String giftId, int giftCount,
                                    int payType, String toUserId, String roomId,
                                    AddOrderListener listener) {
        String token = UserSession.getTokenStr(context);
        String url = ApiUrls.Endpoints.getBuyGiftUrl();

        // payType is passed to the callback as its gift type, so payType 1 reloads the diamond
        // balance after a successful order; payType itself is not sent as a query parameter.
        AddOrderCallback callback = new AddOrderCallback(payType, listener);

        // Orders skip the cache entirely; every call goes to the server.
        InputBean bean = new InputBean();

        bean.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
        bean.addHeader("Token", token);
        bean.putQueryParam("count", giftCount);
        bean.putQueryParam("giftid", giftId);
        // The sender id comes from the stored session, not from a parameter.
        bean.putQueryParam("fromUserId", UserSession.getUserId(context));
        bean.putQueryParam("toUserid", toUserId);
        bean.putQueryParam("roomid", roomId);
        HttpClient.post(url, bean, ZChatAddOrderInfo.class, callback);
    }

    /**
     * Requests per-user gift details with userType 1 and routes them through RecentGiftsCallback,
     * which turns each gift into a display line; failures never reach listener because that
     * adapter ignores them.
     */
    public static void loadRecentGifts(boolean useCache, Context context, int limit, String userId,
                                       final RecentGiftsListener listener) {
        loadGiftsByUser(useCache, context, 1, limit, userId, new RecentGiftsCallback(listener));
    }

    public interface RecentGiftsListener extends SuccessCallback<ZCharRecentlyReceivedGiftsInfo> {
    }

    // 获取礼物列表
    public static void loadGiftList(boolean useCache, Context context,
            final GiftsListener listener) {
        String token = UserSession.getTokenStr(context);
        String giftsUrl = ApiUrls.Endpoints.getGiftsUrl();

        // 如果使用缓存，先从 cache 中获取
        String cacheKey = StringCodec2.encode(giftsUrl);
        // The key comes from the URL alone, so every user shares one cached gift list.
        if (useCache) {
            try {
                String jsonString = FileCacheUtil.readFromCacheFolder(cacheKey, context);
                ZChatGiftsInfo giftsInfo = JsonUtil.fromJson(jsonString, ZChatGiftsInfo.class);
                if (giftsInfo != null) {
                    listener.onSuccess(giftsInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 从服务器端获取新数据
        GiftsCacheCallback giftsCacheCallback = new GiftsCacheCallback(cacheKey, context, listener);

        // GiftsCacheCallback saves the fresh list under that key before notifying the listener.
        InputBean bean = new InputBean();

        bean.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
        bean.addHeader("Token", token);
        HttpClient.post(giftsUrl, bean, ZChatGiftsInfo.class, giftsCacheCallback);
    }

    public interface GiftExchangeListener extends SuccessCallback<ZChatGiftExchangeMsgInfo> {
    }

    // 获取礼物兑换信息
    public static void loadGiftExchangeMsgs(boolean useCache, Context context,
            final GiftExchangeListener listener) {
        String token = UserSession.getTokenStr(context);
        String giftsExchangeInstructionUrl = ApiUrls.Endpoints.getGiftsExchangeInstructionUrl();

        // 如果使用缓存，先从 cache 中获取
        String cacheKey = StringCodec2.encode(giftsExchangeInstructionUrl);
        // Same cache-then-server flow as loadGiftList, keyed on the instruction URL only.
        if (useCache) {
            try {
                String jsonString = FileCacheUtil.readFromCacheFolder(cacheKey, context);
                ZChatGiftExchangeMsgInfo giftExchangeMsg = JsonUtil.fromJson(jsonString,
                        ZChatGiftExchangeMsgInfo.class);
                if (giftExchangeMsg != null) {
                    listener.onSuccess(giftExchangeMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 从服务器端获取新数据
        GiftExchangeCallback giftExchangeCallback = new GiftExchangeCallback(cacheKey, context,
                listener);

        InputBean bean = new InputBean();
        bean.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
        bean.addHeader("Token", token);
        HttpClient.get(giftsExchangeInstructionUrl, bean, ZChatGiftExchangeMsgInfo.class, giftExchangeCallback);
    }

    // 获取用户礼物Summary接口返回的内容
    public static void loadGiftsForUser(boolean useCache, Context context, String userId, int limit,
            final GiftsListener listener) {
        String token = UserSession.getTokenStr(context);
        // build api url
        String apiUrl =  ApiUrls.Endpoints.getUserGiftsSummaryUrl();
        // The key joins URL and userId, giving each user a separate summary entry that
        // GiftsRefreshCallback replaces on success.
        String cacheKey = StringCodec2.encode(apiUrl + userId);

        if (useCache) {
            try {
                String jsonString = FileCacheUtil.readFromCacheFolder(cacheKey, context);
                ZChatGiftsInfo giftsInfo = JsonUtil.fromJson(jsonString, ZChatGiftsInfo.class);
                if (giftsInfo != null) {
                    listener.onSuccess(giftsInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // fetch new data from server
        GiftsRefreshCallback callback = new GiftsRefreshCallback(cacheKey, context, listener);

        InputBean bean = new InputBean();
        bean.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
        bean.addHeader("Token", token);
        bean.putQueryParam("userId", userId);
        HttpClient.post(apiUrl, bean, ZChatGiftsInfo.class, callback);
    }
}
