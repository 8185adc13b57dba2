/*
 * Writes debug messages under one fixed tag. Each message is prefixed with the caller's class,
 * method and line, taken from the current stack trace.
 */
package cn.ab.xz.util;

import android.util.Log;

public final class DebugLog {

    public static void logDebug(Object object) {
        // A null argument throws NullPointerException here.
        String message = object.toString();
        String TAG = "DevTraceTest";
        Log.d(TAG, callerTag() + message);
    }

    public static String callerTag() {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4]; //the 4th frame is the "real" caller
        return String.format("%s->%s->%d", caller.getClassName(), caller.getMethodName(), caller.getLineNumber()) + ":<--->:";
    }
}
