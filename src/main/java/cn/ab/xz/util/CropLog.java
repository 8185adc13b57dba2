/*
 * Logs an error together with its throwable under the fixed tag android-crop.
 */
package cn.ab.xz.util;

import android.util.Log;

public class CropLog {
    public CropLog() {
    }

    public static void e(String logMessage, Throwable error) {
        Log.e("android-crop", logMessage, error);
    }
}
