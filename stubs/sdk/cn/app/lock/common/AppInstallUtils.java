// Stand-in for the lock-screen SDK's app download state: tells only whether the package is installed ("1") or not ("0"), with no download in progress.
package cn.app.lock.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallUtils {

    /** {state, progress} of the advertised app. */
    public static String[] getAppState(Context context, String appId, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return new String[]{"1", "100"};
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return new String[]{"0", "0"};
        }
    }
}
