/*
 * Flags fixed at class load: the debug switch and a manufacturer-name check.
 */
package cn.ab.xz.util;

import android.os.Build;

public class DeviceConfig {

    public static final boolean DEBUG_MODE = LogUtil.DEBUG;
    public static final boolean IS_XIAOMI = Build.MANUFACTURER.toLowerCase().contains("xiaomi");
}
