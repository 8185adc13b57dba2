/*
 * Global flag read by AppUpdateChecker; update checks run only when it is true.
 */
package cn.ab.xz.util;

public class UpdateSwitch {
    public static boolean updateEnabled = false;
}
