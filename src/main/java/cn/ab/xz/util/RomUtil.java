/*
 * Decides by vendor whether ads are allowed. It checks MIUI, Flyme, Smartisan, Letv and OPPO in
 * that order, so the first match wins; an unmatched device gets false.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.os.Build;

public class RomUtil {

    public static boolean isAdAllowed(Context context) {
        int sdkVersion = getSdkVersion();
        boolean allow;
        if (MiuiRom.isMiui()) {
            // 处理 miui
            allow = sdkVersion >= Build.VERSION_CODES.KITKAT && !MiuiRom.isAppOpsAllowed(context);
        } else if (MeizuRom.isMeizu()) { // 处理 flyme
            allow = !MeizuRom.isAppOpsAllowed(context);
        } else if (SmartisanUtils.isSmartisan()) { // 锤子
            allow = false;
        } else if (LetvUtils.isLetv()) { // 乐视
            allow = !AppOpsUtils.isAppOpsAllowed(context);
        }  else if (OppoRom.isOppo()) { // OPPO 设备
            allow = !AppOpsUtils.isAppOpsAllowed(context);
        } else {
            allow = false;
        }
        return allow;
    }

    public static boolean isNotSupported() {
        return false;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
