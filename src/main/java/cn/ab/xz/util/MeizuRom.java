/*
 * Reports a Meizu system when build.prop holds either of two Meizu-specific keys. A read failure
 * yields false.
 */
package cn.ab.xz.util;

import java.io.IOException;

public class MeizuRom extends AppOpsUtils {

    public static boolean isMeizu() {
        boolean result = false;

        try {
            BuildPropReader read = BuildPropReader.create();
            if (read.getProperty("ro.meizu.product.model", null) != null ||
                read.getProperty("ro.meizu.build.spt", null) != null) {
                result = true;
            }
        } catch (IOException e) {
            //忽略
        }

        return result;
    }

}
