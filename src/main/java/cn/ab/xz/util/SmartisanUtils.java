/*
 * Returns true when build.prop has a ro.smartisan.version key, or when ro.product.brand equals
 * "smartisan" exactly, case included. An unreadable build.prop gives false. The class adds only
 * this check to the inherited AppOpsUtils helper.
 */
package cn.ab.xz.util;

import java.io.IOException;

public class SmartisanUtils extends AppOpsUtils {

    public static boolean isSmartisan() {
        boolean ret = false;
        try {
            BuildPropReader reader = BuildPropReader.create();
            String brand = reader.getProperty("ro.product.brand", null);
            String version = reader.getProperty("ro.smartisan.version", null);

            LogUtil.debug("ChuiziUtils", "smartisan version : " + version);
            LogUtil.debug("ChuiziUtils", "smartisan brand : " + brand);

            if (version != null || "smartisan".equals(brand)) {
                ret = true;
            }
        } catch (IOException ignored) {
        }
        return ret;
    }
}
