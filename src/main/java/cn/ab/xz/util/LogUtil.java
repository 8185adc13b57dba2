/*
 * Wraps android.util.Log so debug, error and info messages are written only while the public DEBUG
 * flag is true. DEBUG starts false, so every call does nothing until it is set.
 */
package cn.ab.xz.util;

import android.util.Log;

public class LogUtil {
    public static boolean DEBUG = false;

    public static void debug(String tag, String msg) {
        if(DEBUG == true){
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if(DEBUG == true){
            Log.e(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if(DEBUG == true){
            Log.i(tag, msg);
        }
    }

}
