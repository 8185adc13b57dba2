// Stand-in for the lock-screen SDK's device quirks: no device here needs the bubble at the left.
package cn.app.lock.common;

public class DeviceUtils {

    public static boolean shouldAlignLeft() {
        return false;
    }
}
