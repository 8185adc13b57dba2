/*
 * Builds payment requests: three order or prepay requests and one pay channel lookup. Each takes
 * the token from ZChatGlobals.context, so that field must be set before any call. Order requests
 * are never cached. The channel lookup can first give a cached copy to the listener and then
 * fetches from the server, caching the result through PayChannelCallback. The short overloads pass
 * a null param to the full ones.
 */
package cn.ab.xz.util;

import com.jalvorix.network.bean.InputBean;
import com.jalvorix.zchat.entity.ZChatAliPayInfo;
import com.jalvorix.zchat.entity.ZChatLianLianPayInfo;
import com.jalvorix.zchat.entity.ZChatPayChannelInfo;
import com.jalvorix.zchat.entity.ZChatWXinPrePayInfo;

public class PayApi {
        public static void requestAliPayInfo(String commotidyId, int count, AliPayListener listener) {
                // Passes null as param to the full overload.
                requestAliPayInfo(commotidyId, count, null, listener);
        }

        public interface AliPayListener extends SuccessCallback<ZChatAliPayInfo> {}
        public static void requestAliPayInfo(String commotidyId, int count, String param,
                                                  final AliPayListener listener) {
                // Headers match ParamBuilder, but the token comes from the global context rather
                // than a parameter.
                InputBean bean = new InputBean();
                bean.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
                bean.addHeader("Token", UserSession.getTokenStr(ZChatGlobals.context));
                bean.putQueryParam("commotidyid", commotidyId);
                bean.putQueryParam("count", count);
                bean.putQueryParam("param", param);

                String getAliPayInfoUrl  = ApiUrls.Endpoints.getAlipayWapOrderUrl();
                // DelegatingCallback routes client codes 40001, 40002 and 40005 to onStart and the
                // rest to onFailure; a null listener makes every outcome a no-op.
                HttpClient.post(getAliPayInfoUrl, bean, ZChatAliPayInfo.class, new DelegatingCallback<ZChatAliPayInfo>(listener));
        }


        public interface LianLianPayListener extends SuccessCallback<ZChatLianLianPayInfo> {}
        public static void requestLianLianPayInfo(String commotidyId, int count, String accountno,
                String realname, String mobileno, LianLianPayListener listener) {
                // Same null-param forwarding as the short requestAliPayInfo.
                requestLianLianPayInfo(commotidyId, count, accountno, realname, mobileno, null, listener);
        }

        public static void requestLianLianPayInfo(String commotidyId, int count, String accountno, String realname, String mobileno,
                                                  String param, final LianLianPayListener listener) {

                // Adds account number, real name and mobile number to the query along with the
                // commodity fields.
                InputBean bean = new InputBean();
                bean.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
                bean.addHeader("Token", UserSession.getTokenStr(ZChatGlobals.context));
                bean.putQueryParam("commotidyid", commotidyId);
                bean.putQueryParam("count", count);
                bean.putQueryParam("accountno", accountno);
                bean.putQueryParam("realname", realname);
                bean.putQueryParam("mobileno", mobileno);
                bean.putQueryParam("param", param);

                String getLianLianPayInfoUrl = ApiUrls.Endpoints.getLianlianAddOrderUrl();
                // Handled by the same DelegatingCallback routing as the requestAliPayInfo call.
                HttpClient.post(getLianLianPayInfoUrl, bean, ZChatLianLianPayInfo.class, new DelegatingCallback<ZChatLianLianPayInfo>(listener));
        }

        public interface WeiXinPrePayListener extends SuccessCallback<ZChatWXinPrePayInfo> {}
    public static void requestWeiXinPrePayInfo(String userId, String commotidyId, int count, WeiXinPrePayListener listener) {
        requestWeiXinPrePayInfo(userId, commotidyId, count, null, listener);
    }
    public static void requestWeiXinPrePayInfo(String userId, String commotidyId, int count,
                                               String param, final WeiXinPrePayListener listener) {

        InputBean bean = new InputBean();
        bean.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
        bean.addHeader("Token", UserSession.getTokenStr(ZChatGlobals.context));
        bean.putQueryParam("userId", userId);
        bean.putQueryParam("commotidyId", commotidyId);
        bean.putQueryParam("count", count);
        bean.putQueryParam("param", param);
        // Writes userId and commodity id to the debug log before sending.
        LogUtil.debug("getWeiXinPrePayTag", "userId=="+ userId + "::commodityID==" + commotidyId);

        String getWeiXinPrePayInfoUrl = ApiUrls.Endpoints.getPrepayNoUrl();
        // WeiXinPrePayCallback sends every client error, including 40001, 40002 and 40005, to
        // onFailure, unlike the other requests here, which call onStart for those codes.
        HttpClient.post(getWeiXinPrePayInfoUrl, bean, ZChatWXinPrePayInfo.class, new WeiXinPrePayCallback(listener));
    }


        public interface PayChannelListener extends SuccessCallback<ZChatPayChannelInfo> {}
        /**
         * With useCache true the listener can be called twice: once synchronously from the cache,
         * then again after the server responds.
         */
        public static void requestPayChannelInfo(boolean useCache, final PayChannelListener listener) {
                String getPayChannelInfoUrl = ApiUrls.Endpoints.getPayChannelsUrl();

                // The key depends only on the URL, so there is one cached channel list.
                String cacheKey = StringCodec2.encode(getPayChannelInfoUrl);
                if (useCache) {
                        // A null parse result or any exception skips the cached delivery; the
                        // server request still follows.
                        try {
                                String jsonString = FileCacheUtil.readFromCacheFolder(cacheKey,
                                        ZChatGlobals.context);
                                ZChatPayChannelInfo payChannelInfo = JsonUtil.fromJson(jsonString, ZChatPayChannelInfo.class);
                                if (payChannelInfo != null) {
                                        listener.onSuccess(payChannelInfo);
                                }
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                }

                InputBean bean = new InputBean();
                bean.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
                bean.addHeader("Token", UserSession.getTokenStr(ZChatGlobals.context));

                // Fetched with get; PayChannelCallback stores the response under cacheKey before
                // forwarding it.
                HttpClient.get(getPayChannelInfoUrl, bean, ZChatPayChannelInfo.class, new PayChannelCallback(listener, cacheKey));
        }

}
