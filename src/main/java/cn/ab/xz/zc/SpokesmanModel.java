/*
 * Sends authenticated GET requests to three spokesman endpoints on the main API host, all sharing
 * the headers and userId from newInput. checkSpokesmanRight goes through HttpClient and maps its
 * outcome onto the nested ResponseCallback. The invited and expected-return calls pass a
 * JsonResponseCallback straight to InternetClient.
 */
package cn.ab.xz.zc;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.FailureCallback;
import cn.ab.xz.util.HttpClient;

import com.jalvorix.mobao.android305.entity.spokesman.SpokesmanExceptedReturnInfo;
import com.jalvorix.mobao.android305.entity.spokesman.SpokesmanInvitedInfo;
import com.jalvorix.mobao.android305.entity.spokesman.SpokesmanRightInfo;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.network.internet.InternetClient;

import java.io.IOException;

/**
 * The spokesman program of the signed-in user: whether the user is a spokesman, the friends the
 * user invited and the returns expected from them.
 */
public class SpokesmanModel {

    /**
     * The host is read on every call, so each URL follows whatever getMainApiHost returns at that
     * moment.
     */
    public static String getSpokesmanRightUrl() {
        return ApiUrls.getMainApiHost() + "/api/user/spokesman/checkRight";
    }

    public static String getInvitedInfoUrl() {
        return ApiUrls.getMainApiHost() + "/api/user/spokesman/getInvited";
    }

    public static String getExceptedReturnUrl() {
        return ApiUrls.getMainApiHost() + "/api/user/spokesman/getExceptedReturn";
    }

    /**
     * No answer from the server (no network) goes to onNetworkError; every other failure to
     * onFailure.
     */
    public static void checkSpokesmanRight(final ResponseCallback callback) {
        HttpClient.get(getSpokesmanRightUrl(), newInput(), SpokesmanRightInfo.class, new FailureCallback() {
            @Override
            public void onSuccess(Object data) throws IOException {
                // isCache is always false here because this call reads no cache. The result is the
                // untyped object HttpClient produced for SpokesmanRightInfo.
                callback.onSuccess(data, false);
            }

            @Override
            protected void onFailure(ResponseException e) {
                callback.onFailure(e);
            }

            @Override
            public void onConnectionException(ConnectionException e) {
                callback.onNetworkError();
            }
        });
    }

    public static void getInvitedInfo(JsonResponseCallback<SpokesmanInvitedInfo> callback) {
        InternetClient.getRequest(getInvitedInfoUrl(), newInput(), callback);
    }

    public static void getExceptedReturn(JsonResponseCallback<SpokesmanExceptedReturnInfo> callback) {
        InternetClient.getRequest(getExceptedReturnUrl(), newInput(), callback);
    }

    private static InputBean newInput() {
        InputBean in = new InputBean();
        // Unlike SpectacularModel, these requests declare the customer mime type as
        // Accept-Version.
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        in.putQueryParam("userId", UserSecretInfoUtil.getUserId());
        return in;
    }

    /**
     * Inside this class the name ResponseCallback means this nested interface, not a top-level
     * type of the same package.
     */
    public interface ResponseCallback {
        void onSuccess(Object o, boolean isCache);

        void onFailure(ResponseException ex);

        void onNetworkError();
    }
}
