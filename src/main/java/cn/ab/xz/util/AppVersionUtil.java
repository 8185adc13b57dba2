/*
 * Both methods look up the app's own package by its package name with flags 0 and read one field
 * from the result, so each call makes a fresh package manager query.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the installed app from the package manager; "" and 0 when it cannot be read.
 */
public class AppVersionUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
