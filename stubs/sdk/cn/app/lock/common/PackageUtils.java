// Stand-in for the lock-screen SDK's package facts: the app it runs in is its host.
package cn.app.lock.common;

import android.content.Context;

public class PackageUtils extends cn.ab.xz.zc.PackageUtils {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isHostPackage(String packageName) {
        return AppContext.getContext().getPackageName().equals(packageName);
    }
}
