/*
 * Starts Weibo single sign-on from an activity. On a valid token it shows an alert, saves the
 * token and notifies the caller. login builds the auth info and keeps the SsoHandler in a public
 * static field so other code can reach the handler of the current request.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;

public class WeiboLogin {
    public static SsoHandler ssoHandler;

    private static AuthInfo authInfo;

    public static interface LoginCallback{
        void onSuccess();
    }

    public static void login(Activity activity, LoginCallback callback){
        /**
         * 1. 创建一个{@link AuthInfo}对象，传入如下参数：
         *    {@link Context}、AppKey、redirectUrl、Scope
         */
        authInfo = new AuthInfo(activity,
            "YOUR_WEIBO_APP_KEY",
            "http://www.redirect.example",
            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        /**
         * 2. 创建一个 {@link SsoHandler} 要求传入此次请求的Activity。
         */
        ssoHandler = new SsoHandler(activity, authInfo);

        /**
         * 3. 开始授权：(SSO)
         */
        ssoHandler.authorize(new WeiboAuthListener(callback));
    }
    static class WeiboAuthListener implements WeakAuthListener {

        private LoginCallback callback;

        /**
         * callback may be null; onComplete checks for it before calling.
         */
        public WeiboAuthListener(LoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            weiboToken = AccessInfo.fromBundle(values);
            // An invalid token produces no alert, no save and no callback.
            if(weiboToken.isValid()){
                // 解析成功，保存 AccessInfo
                Misc.alert("授权成功");
                WeiboTokenStore.saveToken(BaseApplication.getContext(), weiboToken);

                if(callback != null){
                    callback.onSuccess();
                }
            }
        }

        @Override
        public void onError(WeiboException e) {

        }

        @Override
        public void onCancel() {

        }
    }


    /**
     * Last parsed token, written by every listener instance since the field is static.
     */
    private static AccessInfo weiboToken;
}
