package cn.ab.xz.zc;

import android.content.Context;

/**
 * Facts about the installed package.
 */
public class PackageUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
