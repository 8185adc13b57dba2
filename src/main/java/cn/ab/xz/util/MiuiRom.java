/*
 * Detects MIUI by the presence of any of three MIUI keys in build.prop, and treats an unreadable
 * file as not MIUI.
 */
package cn.ab.xz.util;

import java.io.IOException;

public class MiuiRom extends AppOpsUtils {


    public static boolean isMiui() {
        boolean result = false;
        try {
            BuildPropReader read = BuildPropReader.create();
            // Only the presence of a key matters; its value is not inspected.
            if (read.getProperty("ro.miui.ui.version.code", null) != null ||
                read.getProperty("ro.miui.ui.version.name", null) != null ||
                read.getProperty("ro.miui.internal.storage", null) != null) {
                result = true;
            }
        } catch (IOException e) {
            //忽略
        }

        return result;
    }
}
