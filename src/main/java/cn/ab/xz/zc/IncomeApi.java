/*
 * Fetches the user's income entries for a type and date range through HttpClient. The callback
 * gets success or onFailure, then onFinish.
 */
package cn.ab.xz.zc;

import android.content.Context;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.FailureCallback;
import cn.ab.xz.util.HttpClient;

import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.IncomeHistoryInfo;

import java.io.IOException;

/**
 * The user's income entries between two dates.
 */
public class IncomeApi {

    /**
     * Built from the main API host on each call.
     */
    public static String getIncomeHistoryUrl() {
        return ApiUrls.getMainApiHost() + "/api/billing/billMgr/bills/getIncomeHistory";
    }

    /**
     * type selects the kind of history the server lists; start and end bound the dates.
     */
    public static void getIncomeHistory(Context context, String token, String type, String start,
                                        String end, final IncomeHistoryCallback callback) {
        // The caller passes in the token; type, start and end go as query parameters.
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getBillingMimeType());
        in.addHeader("Token", token);
        in.putQueryParam("type", type);
        in.putQueryParam("start", start);
        in.putQueryParam("end", end);
        HttpClient.get(getIncomeHistoryUrl(), in, IncomeHistoryInfo.class, new FailureCallback() {
            @Override
            public void onSuccess(Object data) throws IOException {
                // The result is cast to IncomeHistoryInfo, the class passed to HttpClient.get.
                callback.success((IncomeHistoryInfo) data);
                callback.onFinish();
            }

            @Override
            protected void onFailure(ResponseException e) {
                // The ResponseException is dropped; the callback learns only that the call failed.
                callback.onFailure();
                callback.onFinish();
            }
        });
    }

    /**
     * For each call, success or onFailure runs first and onFinish comes after it.
     */
    public interface IncomeHistoryCallback {
        void onFailure();

        void success(IncomeHistoryInfo incomeHistoryInfo);

        void onFinish();
    }
}
