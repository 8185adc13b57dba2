/*
 * Requests the signed-in user's coupons with the customer Accept-Version header, the access token
 * and userId, and reports the parsed CouponEntityInfo. On both paths onFinish follows onSuccess or
 * onFailure, so a caller can close its loading state in one place.
 */
package cn.ab.xz.zc;

import android.content.Context;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.FailureCallback;
import cn.ab.xz.util.HttpClient;

import com.jalvorix.mobao.android305.entity.coupon.CouponEntityInfo;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.exception.ResponseException;

import java.io.IOException;

/**
 * The signed-in user's coupons, usable and not.
 */
public class CouponRequest {

    public static String getCouponUrl() {
        return ApiUrls.getMainApiHost() + "/api/mall/getCoupons";
    }

    /**
     * The context is not used in building or sending the request.
     */
    public static void request(Context context, final CouponCallback callback) {
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        in.putQueryParam("userId", UserSecretInfoUtil.getUserId());
        HttpClient.get(getCouponUrl(), in, CouponEntityInfo.class, new FailureCallback() {
            @Override
            public void onSuccess(Object data) throws IOException {
                callback.onSuccess((CouponEntityInfo) data);
                callback.onFinish();
            }

            @Override
            protected void onFailure(ResponseException e) {
                callback.onFailure(e);
                callback.onFinish();
            }
        });
    }

    /**
     * Result or error comes first, then onFinish comes last in both cases.
     */
    public interface CouponCallback {
        void onSuccess(CouponEntityInfo couponEntityInfo);

        void onFailure(ResponseException ex);

        void onFinish();
    }
}
