/*
 * Returns true when build.prop holds any of five ro.letv-related keys, whatever their values; if
 * the file cannot be read, the result stays false.
 */
package cn.ab.xz.util;

import java.io.IOException;

public class LetvUtils {

    public static boolean isLetv() {
        boolean ret = false;
        try {
            BuildPropReader reader = BuildPropReader.create();
            // Only presence is tested: a key whose value is an empty string still counts.
            ret = reader.getProperty("ro.letv.release.branch", null) != null
                    || reader.getProperty("ro.letv.release.date", null) != null
                    || reader.getProperty("ro.letv.release.version", null) != null
                    || reader.getProperty("ro.letv.eui") != null
                    || reader.getProperty("ro.product.letv_model") != null;
            LogUtil.debug("LetvMobileUtils", "isLetvMobile==" + ret);
        } catch (IOException ignored) {
        }
        return ret;

    }
}
