/*
 * Detects an OPPO system from build.prop: either of two OPPO keys being present, or the
 * manufacturer or brand being exactly "OPPO".
 */
package cn.ab.xz.util;

import java.io.IOException;

public class OppoRom {

    //判断是否是OPPO的手机
    public static boolean isOppo() {
        boolean result = false;

        try {
            BuildPropReader read = BuildPropReader.create();
            // equals is case-sensitive, so "oppo" does not match. The result is logged only when
            // build.prop could be read.
            if (read.getProperty("ro.build.version.opporom", null) != null ||
                    read.getProperty("ro.oppo.theme.version", null) != null ||
                    "OPPO".equals(read.getProperty("ro.product.manufacturer", null)) ||
                    "OPPO".equals(read.getProperty("ro.product.brand", null))) {
                result = true;
            }
            LogUtil.debug("OppoMobileUtils","isOppoMobile=="+result);
        } catch (IOException e) {
            //忽略
        }

        return result;
    }

}
