/*
 * Sends the diamond requests (recharge items, balance, bills and recharge orders) and passes each
 * reply to a caller callback. The first three work the same way. Each builds a cache key by
 * encoding the request URL, with the page added for bills. It can deliver the cached JSON at once,
 * then sends the network request through a callback class that rewrites that cache entry before
 * delivering. So with caching on and a cache hit, the caller's onSuccess can run twice: first with
 * the stored copy, later with the fresh reply. Recharge orders bypass the cache.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.bean.InputBean;
import com.jalvorix.zchat.entity.DiamandBillInfo;
import com.jalvorix.zchat.entity.ZChatDiamondBalanceInfo;
import com.jalvorix.zchat.entity.ZChatDiamondRechargeInfo;
import com.jalvorix.zchat.entity.ZChatRechargeRecord;

public class DiamondApi {

    /**
     * These subinterfaces only fix the result type of SuccessCallback, so each request has its own
     * callback type; they declare no methods of their own.
     */
    public static interface DiamondRechargeCallback extends SuccessCallback<ZChatDiamondRechargeInfo> {}

    public static interface DiamondBalanceCallback extends SuccessCallback<ZChatDiamondBalanceInfo> {}

    public static interface DiamondBillCallback extends SuccessCallback<DiamandBillInfo> {}

    public static interface RechargeRecordCallback extends SuccessCallback<ZChatRechargeRecord> {}

    /**
     * 获取钻石充值项目列表
     *
     * @param useCache 是否使用缓存数据
     */
    public static void getDiamondRecharge(boolean useCache, DiamondRechargeCallback callback) {
        String userTokenStr = UserSession.getTokenStr(ZChatGlobals.context);
        // DiamondRechargeCacheCallback writes under this same encoded URL, so a cached read here
        // returns the last successful network reply.
        String cacheKey = StringCodec2.encode(ApiUrls.endpoints.getCoinCommodityListUrl());
        if (useCache) {
            // A missing or unparsable cache entry is only logged; the network request below is
            // still sent.
            try {
                ZChatDiamondRechargeInfo cachedInfo = JsonUtil.fromJson(FileCacheUtil.readFromCacheFolder(cacheKey, ZChatGlobals.context), ZChatDiamondRechargeInfo.class);
                if (cachedInfo != null) {
                    callback.onSuccess(cachedInfo);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // A successful reply is cached under cacheKey and then delivered; client error codes
        // 40001, 40002 and 40005 reach the caller as onStart rather than onFailure.
        ResultCallback2 resultCallback = new DiamondRechargeCacheCallback(cacheKey, callback);
        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", ApiUrls.endpoints.getZchatMimeType());
        inputBean.addHeader("Token", userTokenStr);
        HttpClient.request(ApiUrls.endpoints.getCoinCommodityListUrl(), inputBean, ZChatDiamondRechargeInfo.class, resultCallback);
    }

    /**
     * 获取钻石余额
     *
     * @param useCache 是否使用缓存数据
     */
    public static void getDiamondBalance(boolean useCache, DiamondBalanceCallback callback) {
        String userTokenStr = UserSession.getTokenStr(ZChatGlobals.context);
        String cacheKey = StringCodec2.encode(ApiUrls.endpoints.getDiamondBalanceUrl());
        if (useCache) {
            try {
                ZChatDiamondBalanceInfo cachedInfo = JsonUtil.fromJson(FileCacheUtil.readFromCacheFolder(cacheKey, ZChatGlobals.context), ZChatDiamondBalanceInfo.class);
                if (cachedInfo != null) {
                    callback.onSuccess(cachedInfo);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Same flow as the recharge list, with DiamondBalanceCacheCallback keeping the balance
        // entry current.
        ResultCallback2 resultCallback = new DiamondBalanceCacheCallback(cacheKey, callback);
        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", ApiUrls.endpoints.getZchatMimeType());
        inputBean.addHeader("Token", userTokenStr);
        HttpClient.request(ApiUrls.endpoints.getDiamondBalanceUrl(), inputBean, ZChatDiamondBalanceInfo.class, resultCallback);
    }

    /**
     * 获取钻石账单
     */
    public static void getDiamondBills(boolean useCache, Context context, final String indexPage, final DiamondBillCallback callback) {
        // indexPage is appended to the billing URL before encoding, so page "2" and page "3" get
        // separate cache entries.
        String cacheKey = StringCodec2.encode(ApiUrls.endpoints.getBillingUrl() + indexPage);
        if (useCache) {
            try {
                DiamandBillInfo cachedInfo = JsonUtil.fromJson(FileCacheUtil.readFromCacheFolder(cacheKey, context), DiamandBillInfo.class);
                if (cachedInfo != null) {
                    callback.onSuccess(cachedInfo);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ResultCallback2 resultCallback = new DiamondBillCacheCallback(callback, cacheKey, context);
        // Unlike the two methods above, the headers are not added here; ParamBuilder builds the
        // request.
        InputBean inputBean = new ParamBuilder(context).getBean();
        HttpClient.request(ApiUrls.endpoints.getBillingUrl(), inputBean, DiamandBillInfo.class, resultCallback);
    }

    /**
     * 获取充值订单
     */
    public static void getRechargeRecords(Context context, String startTime, String endTime, RechargeRecordCallback callback) {
        DelegatingCallback delegatingCallback = new DelegatingCallback(callback);
        ParamBuilder bean = new ParamBuilder(context);
        // A null bound is left out of the request. Recharge orders are never read from or written
        // to the cache.
        if (startTime != null) {
            bean.addParam("startTime", startTime);
        }
        if (endTime != null) {
            bean.addParam("endTime", endTime);
        }
        HttpClient.requestWithParams(ApiUrls.endpoints.getDiamondPayOrdersUrl(), bean.getBean(), ZChatRechargeRecord.class, delegatingCallback);
    }
}
