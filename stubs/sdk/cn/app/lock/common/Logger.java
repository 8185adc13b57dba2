// Stand-in for the lock-screen SDK's debug log: writes through the app's LogUtil.
package cn.app.lock.common;

import cn.ab.xz.util.LogUtil;

public class Logger {

    public static boolean DEBUG = LogUtil.DEBUG;

    public static void log(String tag, String msg) {
        LogUtil.debug(tag, msg);
    }

    public static void d(String msg) {
        LogUtil.debug("LockScreenSdk", msg);
    }
}
