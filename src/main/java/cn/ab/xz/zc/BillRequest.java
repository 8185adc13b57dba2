package cn.ab.xz.zc;

import android.content.Context;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.FailureCallback;
import cn.ab.xz.util.FileCacheUtil;
import cn.ab.xz.util.HttpClient;
import cn.ab.xz.util.JsonUtil;
import cn.ab.xz.util.StringCodec2;

import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.BillInfo;

import java.io.IOException;

/**
 * One page (1-based) of the user's bill. With useCache the first page last received is delivered
 * before the server's answer.
 */
public class BillRequest {

    public static String getBillUrl() {
        return ApiUrls.getMainApiHost() + "/api/billing/billMgr/bills/getMonthlyBalance";
    }

    public static void request(boolean useCache, final Context context, String token, int pageNumber,
                               String userId, final Callback callback) {
        final String cacheKey = StringCodec2.encode(getBillUrl() + userId);
        final boolean firstPage = pageNumber <= 1;
        if (useCache && firstPage) {
            try {
                BillInfo cached = JsonUtil.fromJson(FileCacheUtil.readFromCacheFolder(cacheKey, context),
                        BillInfo.class);
                if (cached != null) {
                    callback.onSuccess(cached);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getBillingMimeType());
        in.addHeader("Token", token);
        in.putQueryParam("userId", userId);
        in.putQueryParam("pageNumber", pageNumber);
        HttpClient.get(getBillUrl(), in, BillInfo.class, new FailureCallback() {
            @Override
            public void onSuccess(Object data) throws IOException {
                if (firstPage) {
                    try {
                        FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(data), context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                callback.onSuccess((BillInfo) data);
                callback.onFinish();
            }

            @Override
            protected void onFailure(ResponseException e) {
                callback.onError(e);
                callback.onFinish();
            }
        });
    }

    public interface Callback {
        void onSuccess(BillInfo billInfo);

        void onError(ResponseException e);

        void onFinish();
    }
}
