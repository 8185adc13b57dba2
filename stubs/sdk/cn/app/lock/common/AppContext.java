// Stand-in for the lock-screen SDK's context holder: the SDK runs inside this app, so it hands out the app's context and signed-in user.
package cn.app.lock.common;

import android.app.Application;

import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

public class AppContext extends cn.ab.xz.zc.AppContext {

    public static Application getApplication() {
        return (Application) getContext().getApplicationContext();
    }

    public static String getUserId() {
        return UserSecretInfoUtil.getUserId();
    }
}
