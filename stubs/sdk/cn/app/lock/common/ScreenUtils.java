// Stand-in for the lock-screen SDK's screen and device facts.
package cn.app.lock.common;

import android.content.Context;
import android.util.DisplayMetrics;

import cn.ab.xz.util.DeviceInfoUtil;

public class ScreenUtils {

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static String getDeviceId(Context context) {
        return DeviceInfoUtil.getDeviceId(context);
    }
}
