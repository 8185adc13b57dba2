/*
 * Puts an app crash listener in front of the default uncaught-exception handler that existed when
 * this object was built. install makes a CrashReporter wrapping this object the new default. On a
 * crash the optional callback runs first, then the earlier handler.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;

/**
 * 这个类用来处理 crash
 */
public class CrashHandler implements CrashReporter.CrashListener {
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashReporter handler;

    private CrashCallback callback;

    public CrashHandler(CrashCallback callback) {
        this.callback = callback;
        this.handler = new CrashReporter(this);
        // Read in the constructor, before install replaces it; crashes are forwarded to the
        // handler read at this point.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void onUncaughtError(Thread t, Throwable e) {
        if(callback != null) {
            callback.onUncaughtException(t, e);
        }
        defaultHandler.uncaughtException(t, e);
    }


    /**
     * Adds the user id and the access token to the crash arguments, in that order, and passes them
     * to CrashLogHelper.
     */
    public void logUncaught(Thread t, Throwable e) {
        LinkedHashMap<String, Object> args = new LinkedHashMap<String, Object>();
        args.put("userId", UserSecretInfoUtil.getUserId());
        args.put("token",  UserSecretInfoUtil.readAccessToken().getToken());
        CrashLogHelper.logException(t, e, args);
    }


    public void install() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }


    public interface CrashCallback {
        void onUncaughtException(Thread t, Throwable e);
    }
}
