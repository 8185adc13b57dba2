package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.mobao.android305.entity.OrdersHistoryInfo;
import com.jalvorix.mobao.android305.entity.market.AlertOrderInfo;
import com.jalvorix.mobao.android305.entity.market.OrderInfo;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.bean.StatusInfo;
import com.jalvorix.network.exception.ResponseException;

/**
 * The signed-in user's orders: mall orders, the counts of orders that wait for the user, the
 * withdrawal history and the share flag of a withdrawal. Cached copies are kept per user.
 */
public class OrderRepository {

    /**
     * Counts of the user's orders by state. Only asked for a signed-in user when requireLogin is
     * set, because the counts belong to one.
     */
    public static void loadAlertOrder(boolean requireLogin, SuccessCallback callback) {
        if (requireLogin && !LoginHelper.isLoggedIn()) {
            return;
        }
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        HttpClient.get(ApiUrls.Endpoints.getHasOrdersUrl(), in, AlertOrderInfo.class,
                new ResponseCallbackAdapter(callback));
    }

    /**
     * The user's mall orders. With useCache the last list received is delivered first; the list
     * from the server follows and replaces the cached one.
     */
    public static void loadOrderDetail(boolean useCache, Context context, String token,
                                       SuccessCallback callback) {
        String url = ApiUrls.Endpoints.getMallOrderUrl();
        String cacheKey = StringCodec2.encode(CacheKeys.buildUserKey(url, ""));
        if (useCache) {
            try {
                OrderInfo cached = JsonUtil.fromJson(
                        FileCacheUtil.readFromCacheFolder(cacheKey, context), OrderInfo.class);
                if (cached != null) {
                    callback.onSuccess(cached);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", token);
        HttpClient.get(url, in, OrderInfo.class, new OrderInfoCallback(callback, cacheKey, context));
    }

    /**
     * The user's withdrawals between start and end.
     */
    public static void loadOrdersHistory(Context context, String token, String start, String end,
                                         OrdersHistoryListener listener) {
        String url = ApiUrls.Endpoints.getUserOrderUrl();
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", token);
        in.putQueryParam("start", start);
        in.putQueryParam("end", end);
        String cacheKey = StringCodec2.encode(CacheKeys.buildUserKey(url, start + end));
        HttpClient.get(url, in, OrdersHistoryInfo.class,
                new OrdersHistoryCallback(cacheKey, context, listener));
    }

    /**
     * Tells the server that the withdrawal orderId was shared.
     */
    public static void updateShareStatus(String orderId, OrderStatusListener listener) {
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        in.putQueryParam("orderId", orderId);
        HttpClient.post(ApiUrls.Endpoints.getWithdrawSharingNotifyUrl(), in, StatusInfo.class,
                new StatusCallback(listener));
    }

    public interface OrdersHistoryListener {
        void onOrdersHistory(OrdersHistoryInfo ordersHistoryInfo);

        void onError(ResponseException exception);

        void onEmpty();
    }

    public interface OrderStatusListener {
        void onSuccess();

        void onFailure();
    }
}
