/*
 * Builds and sends the account requests: SMS login and SMS codes, password set, change and check,
 * the mobile lookup and binding, login, registration, profile update and token refresh. It also
 * keeps a file cache of the last user info and a login flag per user. Each request method wraps
 * the caller's callback in its adapter and fills an InputBean with its parameters, an
 * Accept-Version header and usually a Token header. It then gets the endpoint from
 * ApiUrls.Endpoints and passes it, the bean and the class to parse into to HttpClient. The
 * user-info cache key is shared with UserInfoCallbackAdapter, which rewrites that cache after each
 * successful fetch.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.lantavo.jni.utils.CommonUtils;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.bean.StatusInfo;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.BindMobileInfo;
import com.jalvorix.user.bean.ChangePWD;
import com.jalvorix.user.bean.ChangePasswordSmsCode;
import com.jalvorix.user.bean.CheckPasswordInfo;
import com.jalvorix.user.bean.Exist;
import com.jalvorix.user.bean.GetLoginSmsCode;
import com.jalvorix.user.bean.LoginSmsCode;
import com.jalvorix.user.bean.LoginTVInfo;
import com.jalvorix.user.bean.RefreshTokenInfo;
import com.jalvorix.user.bean.RegisterInfo;
import com.jalvorix.user.bean.SmsCodeInfo;
import com.jalvorix.user.bean.UserInfo;

/**
 * 账户相关接口。
 */
public class AccountApi {
    /**
     * 短信登录。
     */
    public static void loginWithSmsCode(final String mobileNo,
                                        final String codeMd5,
                                        final Context context,
                                        final LoginSmsCallback callback) {

        // LoginSmsCodeCallback turns the parsed LoginSmsCode, or a failure, into calls on the
        // caller's LoginSmsCallback.
        final LoginSmsCodeCallback cb = new LoginSmsCodeCallback(callback);
        final InputBean in = new InputBean();

        // Model, id, OS version and IMEI come from DeviceInfoUtil here, while loginTv and register
        // take them as arguments; context is used only for the device id and the IMEI.
        in.putQueryParam("mobileNo", mobileNo);
        in.putQueryParam("codeMD5", Md5Utils.md5(codeMd5));
        in.putQueryParam("deviceModel", DeviceInfoUtil.getModel());
        in.putQueryParam("deviceId", DeviceInfoUtil.getDeviceId(context));
        in.putQueryParam("osInfo", DeviceInfoUtil.getOsVersion());
        in.putQueryParam("imei", DeviceInfoUtil.getIMEI(context));
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());

        final String url = ApiUrls.Endpoints.getLoginSmsVerifyUrl();

        // Sent as a POST, and the reply is parsed into LoginSmsCode.
        HttpClient.post(url, in, LoginSmsCode.class, cb);
    }

    /***
     * 修改密码
     */
    public static void changePassword(final String token,
                                              final String password,
                                              final ChangePasswordCallback callback) {

        // The password is sent under newPasswordMD5 exactly as passed; this method does no
        // hashing, so the caller supplies the value in the form the field expects.
        final ChangePasswordSmsCodeCallback cb = new ChangePasswordSmsCodeCallback(callback);
        final InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", token);
        in.putQueryParam("newPasswordMD5", password);

        final String url = ApiUrls.Endpoints.getChangePasswordSmsUrl();

        // A POST whose reply is parsed into ChangePasswordSmsCode; ChangePasswordCallback has no
        // relogin method, so its adapter reports through onError or onChangePasswordSmsCode.
        HttpClient.post(url, in, ChangePasswordSmsCode.class, cb);
    }

    //region 系统接口调用
    /**
     * 请求短信登录码。
     * @param mobileNo 手机号
     */
    public static void requestLoginSmsCode(final String mobileNo,
                                           final String cfKey,
                                           final GetSmsCodeCallback callback) {
        // Unlike requestSmsCode, this request carries no Token header; cfKey is sent unchanged as
        // the CF parameter.
        final GetSmsCodeCallbackAdapter cb = new GetSmsCodeCallbackAdapter(callback);
        final InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.putQueryParam("mobileNo", mobileNo);
        in.putQueryParam("CF", cfKey);

        final String url = ApiUrls.Endpoints.getLoginSmsCodeUrl();

        // GetSmsCodeCallbackAdapter does not look at error codes, so every kind of failure reaches
        // GetSmsCodeCallback.onError.
        HttpClient.get(url, in, GetLoginSmsCode.class, cb);
    }

    /**
     * 设置登录密码。
     */
    public static void setNewPassword(final String newPassword,
                                      final String token,
                                      final ChangePwdCallback callback) {
        // The new password is sent as given under the key newPassword, whereas changePassword uses
        // the key newPasswordMD5.
        final ChangePwdCallbackAdapter cb = new ChangePwdCallbackAdapter(callback);
        final InputBean in = new InputBean();
        in.putQueryParam("newPassword", newPassword);
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", token);

        final String url = ApiUrls.Endpoints.getChangePasswordUrl();

        // A PUT rather than a POST; the reply is parsed into ChangePWD for ChangePwdCallback.
        HttpClient.put(url, in, ChangePWD.class, cb);
    }
    
    /**
     * 验证密码。
     */
    public static void checkPassword(final String token, final String password, 
                                     final CheckPasswordCallback callback) {
    	final CheckPasswordCallbackAdapter cb = new CheckPasswordCallbackAdapter(callback);
        final InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", token);
        // The password travels as a query parameter of a GET, together with the Token header.
        in.putQueryParam("password", password);
        
        final String url = ApiUrls.Endpoints.getCheckPasswordUrl();
        
        HttpClient.get(url, in, CheckPasswordInfo.class, cb);
    }

    /**
     * 验证用户存在——检查手机号是否已注册。
     */
    public static void checkUserExist(final String token,
                                      final String userName,
                                      final String userType,
                                      final ExistCallback callback) {
        final ExistCallbackAdapter cb = new ExistCallbackAdapter(callback);
        final InputBean in = new InputBean();
        // userName is sent under the key mobileNo, so the lookup is by mobile number whatever the
        // argument is called; userType goes through unchanged.
        in.putQueryParam("mobileNo", userName);
        in.putQueryParam("userType", userType);
        in.addHeader("Token", token);
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());

        final String url = ApiUrls.Endpoints.getExistByMobileUrl();

        HttpClient.get(url, in, Exist.class, cb);
    }

    /**
     * 获取短信码
     */
    public static void requestSmsCode(final String token,
                                      final String mobileNo,
                                      final String cfKey,
                                      final SmsCodeCallback callback) {
        // Same parameters as requestLoginSmsCode, mobileNo plus cfKey as CF, but with a Token
        // header and a separate send-code endpoint.
        final SmsCodeCallbackAdapter cb = new SmsCodeCallbackAdapter(callback);
        final InputBean in = new InputBean();
        in.putQueryParam("mobileNo", mobileNo);
        in.putQueryParam("CF", cfKey);
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", token);

        final String url = ApiUrls.Endpoints.getSendSmsCodeUrl();

        HttpClient.get(url, in, SmsCodeInfo.class, cb);
    }

    /**
     * 绑定手机号
     */
    public static void bindMobile(final String token,
                                  final String mobileNo,
                                  final String verifyCode,
                                  final String deviceModel,
                                  final String deviceId,
                                  final String osInfo,
                                  final BindMobileCallback callback) {
        final BindMobileCallbackAdapter cb = new BindMobileCallbackAdapter(callback);
        final InputBean in = new InputBean();
        in.putQueryParam("mobileNo", mobileNo);
        // verifyCode is sent under the key identifyingCode, the same key that register uses for
        // its code.
        in.putQueryParam("identifyingCode", verifyCode);
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", token);

        final String url = ApiUrls.Endpoints.getBindMobileUrl();

        // A PUT; BindMobileCallbackAdapter turns client error codes 40001, 40002 and 40005 into
        // onTokenExpired and all other failures into onError.
        HttpClient.put(url, in, BindMobileInfo.class, cb);
    }

    /**
     * 登录，返回LoginTVInfo。
     */
    public static void loginTv(final String mobileNo,
                               final String password,
                               final String deviceModel,
                               final String deviceId,
                               final String imei,
                               final String osInfo,
                               final LoginTvCallback callback) {
        final LoginTVCallback cb = new LoginTVCallback(callback);
        final InputBean in = new InputBean();

        // Every device field is taken from the caller rather than read from DeviceInfoUtil.
        in.putQueryParam("mobileNo", mobileNo);
        in.putQueryParam("password", password);
        in.putQueryParam("deviceModel", deviceModel);
        in.putQueryParam("deviceId", deviceId);
        in.putQueryParam("imei", imei);
        in.putQueryParam("osInfo", osInfo);

        // The checksum input joins mobileNo, osInfo and deviceId in that order with no separator;
        // for example "138", "9" and "d1" give "1389d1", and a null argument adds the text "null".
        final String toEncrypted = mobileNo + osInfo + deviceId;
        final String checksum = CommonUtils.getMd5StringFromNative(toEncrypted);
        // If trimming throws, as it does when the native helper returns null, an empty checksum is
        // sent and the request still goes out.
        try {
            in.putQueryParam("checksum", checksum.trim());
        } catch (Exception e) {
            in.putQueryParam("checksum", "");
        }

        // This is the only request in this class that uses getZchatMimeType for Accept-Version;
        // all the others use the customer MIME type.
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());

        final String url = ApiUrls.Endpoints.getZchatLoginFriendUrl();

        HttpClient.post(url, in, LoginTVInfo.class, cb);
    }

    /**
     * 注册
     */
    public static void register(final String identifyingCode,
                                final String invitationCode,
                                final String mobileNo,
                                final String password,
                                final String deviceModel,
                                final String deviceId,
                                final String imei,
                                final String osInfo,
                                final RegisterCallback callback) {
        final RegisterCallbackAdapter cb = new RegisterCallbackAdapter(callback);
        final InputBean in = new InputBean();

        in.putQueryParam("mobileNo", mobileNo);
        in.putQueryParam("password", password);
        in.putQueryParam("deviceModel", deviceModel);
        in.putQueryParam("deviceId", deviceId);
        in.putQueryParam("imei", imei);
        in.putQueryParam("osInfo", osInfo);
        in.putQueryParam("invitationCode", invitationCode);
        in.putQueryParam("identifyingCode", identifyingCode);

        // The checksum is built as in loginTv, from the same three fields in the same order, so
        // both endpoints receive it in the same form.
        final String toEncrypted = mobileNo + osInfo + deviceId;
        final String checksum = CommonUtils.getMd5StringFromNative(toEncrypted);
        try {
            in.putQueryParam("checksum", checksum.trim());
        } catch (Exception e) {
            in.putQueryParam("checksum", "");
        }

        // Registration uses the customer MIME type, unlike loginTv.
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());

        final String url = ApiUrls.Endpoints.getRegisterUrl();

        HttpClient.post(url, in, RegisterInfo.class, cb);
    }

    /**
     * 更新用户信息。
     */
    public static void updateProfile(final Context context,
    								 final String token,
    								 final String birthday,
    								 final String sex,
    								 final String nickName,
    								 final String area,
    		                         final StatusCallback callback) {
    	final StatusCallbackAdapter cb = new StatusCallbackAdapter(callback);
    	final InputBean in = new InputBean();
    	in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
    	in.addHeader("Token", token);
    	
    	in.putQueryParam("birthday", birthday);
    	in.putQueryParam("sex", sex);
    	// The nickName argument is sent under the lowercase key nickname.
    	in.putQueryParam("nickname", nickName);
    	in.putQueryParam("area", area);

    	final String url = ApiUrls.Endpoints.getUpdateUserUrl();
    	
    	// A POST whose reply is a plain StatusInfo; StatusCallbackAdapter sends client error codes
    	// 40001, 40002 and 40005 to onRelogin and other failures to onError.
    	HttpClient.post(url, in, StatusInfo.class, cb);
    }

    /**
     * 刷新Token
     */
    public static void refreshToken(final String token,
                                    final RefreshTokenCallback callback) {
        final RefreshTokenCallbackAdapter cb = new RefreshTokenCallbackAdapter(callback);
        // TokenRefreshBean overrides isRefreshTokenTag to return true, which flags this request as
        // the token refresh; a plain InputBean would not carry that flag.
        final InputBean in = new TokenRefreshBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", token);

        final String url = ApiUrls.Endpoints.getRefreshTokenUrl();

        HttpClient.get(url, in, RefreshTokenInfo.class, cb);
    }
    //endregion

    //region 用户缓存
    static String userInfoCacheKey = StringCodec2.encode(
            ApiUrls.Endpoints.getUserUrl());

    /**
     * Writes userInfo as JSON under userInfoCacheKey, the file that fetchUserInfoCached and
     * getCachedUserInfo read; a null userInfo is skipped, and serialisation or write errors are
     * only printed.
     */
    public static void saveUserInfoCache(Context context, UserInfo userInfo) {
        if (userInfo != null) try {
            final String jsonStr = JsonUtil.toJson(userInfo);
            FileCacheUtil.writeToCacheFolder(userInfoCacheKey, jsonStr, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户信息回调。
     */
    public static interface UserInfoCallback {
        /**
         * When fetchUserInfoCached runs with useCache true, this can fire twice: once with the
         * cached copy and again with the server reply.
         */
        public void onUserInfo(UserInfo userInfo);
        public void onError(ResponseException e);
        /**
         * Called instead of onError when the client error code is 40001, 40002 or 40005.
         */
        public void onRelogin();
    }

    /**
     * 获取用户信息。而且会动态缓存最近一个成功响应的用户信息。
     */
    public static void fetchUserInfo(final Context context,
                                     final String token,
                                     final UserInfoCallback callback) {
        // Always reads the cache first; call fetchUserInfoCached with false to skip it.
        fetchUserInfoCached(true,
                            context,
                            token,
                            callback);
    }

    /**
     * 获取用户信息。
     * @param useCache true表示有本地缓存时先用缓存。false表示不使用缓存。
     */
    public static void fetchUserInfoCached(boolean useCache,
                                           final Context context,
                                           final String token,
                                           final UserInfoCallback callback) {
        // A cache hit is delivered on the calling thread before the request is built; a missing
        // file, a parse error or a null result is only skipped, and the network request is sent in
        // every case.
        if (useCache) try {
            final String json = FileCacheUtil.readFromCacheFolder(userInfoCacheKey,
                                                                  context);
            final UserInfo userInfo = JsonUtil.fromJson(json, UserInfo.class);
            if (userInfo != null)
                callback.onUserInfo(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter takes the context so it can rewrite the cache file under userInfoCacheKey on
        // success.
        final UserInfoCallbackAdapter cb = new UserInfoCallbackAdapter(context, callback);
        final InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        in.addHeader("Token", token);

        final String url = ApiUrls.Endpoints.getUserUrl();

        HttpClient.get(url, in, UserInfo.class, cb);
    }

    /**
     * 获取本地缓存的用户信息。
     * @return null if no cache present or it cannot be read
     */
    public static UserInfo getCachedUserInfo(Context context) {
        // Stays null if the read or the parse throws, or if the parse gives null; nothing is
        // fetched from the network.
        UserInfo userInfo = null;
        try {
            final String json = FileCacheUtil.readFromCacheFolder(userInfoCacheKey, context);
            userInfo = JsonUtil.fromJson(json, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }
    //endregion

    //region 登录状态
    public static boolean isLoggedIn(Context context, String userId) {
        // The key is userId followed by LOGIN_KEY_NAME, so user "42" maps to "42LOGIN_KEY_NAME"
        // and a null userId to "nullLOGIN_KEY_NAME"; a flag never stored reads as false.
        return AppConfigUtil.getBoolean(context,
                "LOGIN_STATUS_CONFIG_NAME",
                userId + "LOGIN_KEY_NAME",
                false);
    }
    public static boolean setLoggedIn(Context context, String userId, boolean loggedIn) {
        // Writes under the same config name and key that isLoggedIn reads, and returns whatever
        // AppConfigUtil.putBoolean returns.
        return AppConfigUtil.putBoolean(context,
                "LOGIN_STATUS_CONFIG_NAME",
                userId + "LOGIN_KEY_NAME",
                loggedIn);
    }
    //endregion

//region CallBack
    public static interface StatusCallback {
        public void onStatusInfo(StatusInfo statusInfo);
        public void onError(ResponseException e);
        public void onRelogin();
    }
    
    public static interface ChangePasswordCallback {
    	void onError(ResponseException e);
    	void onChangePasswordSmsCode(ChangePasswordSmsCode info);
    }

    public static interface GetSmsCodeCallback {
        public void onGetLoginSmsCode(GetLoginSmsCode info);
        public void onError(ResponseException e);
    }

    public static interface ExistCallback {
        public void onError(ResponseException e);
        public void onExist(Exist exist);
    }

    public static interface SmsCodeCallback {
        public void onError(ResponseException e);
        public void onSmsCodeInfo(SmsCodeInfo smsCodeInfo);
    }

    public static interface BindMobileCallback {
        public void onError(ResponseException e);
        public void onBindMobileInfo(BindMobileInfo bindMobileInfo);
        /**
         * BindMobileCallbackAdapter calls this for client error codes 40001, 40002 and 40005; it
         * plays the role that onRelogin plays in the other callbacks.
         */
        public void onTokenExpired();
    }

    public static interface LoginSmsCallback {
        public void onLoginSmsCode(LoginSmsCode loginSmsCode);
        public void onError(ResponseException e);
    }

    public static interface CheckPasswordCallback {
        public void onError(ResponseException e);
        public void onCheckPasswordInfo(CheckPasswordInfo checkPasswordInfo);
        public void onRelogin();
    }

    public static interface ChangePwdCallback {
        public void onError(ResponseException e);
        public void onChangePWD(ChangePWD changePWD);
        public void onRelogin();
    }

    /**
     * Also inherits TokenInvalidListener; onFailure carries no exception, so the caller cannot
     * tell one failure kind from another.
     */
    public static interface RefreshTokenCallback extends TokenInvalidListener {
        public void onRefreshTokenInfo(RefreshTokenInfo refreshTokenInfo);
        public void onFailure();
    }

    public static interface LoginTvCallback {
        public void onError(ResponseException e);
        public void onLoginTVInfo(LoginTVInfo loginTVInfo);
    }

    public static interface RegisterCallback {
        public void onError(ResponseException e);
        public void onRegisterInfo(RegisterInfo registerInfo);
    }
//endregion
}
