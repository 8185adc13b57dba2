/*
 * Answers whether the app holds the overlay-window permission. On API 19 and later it asks
 * AppOpsManager, through reflection, about op 24. On older releases it tests one bit of the
 * application flags. Any reflection failure is logged and read as not allowed.
 */
package cn.ab.xz.util;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

public abstract class AppOpsUtils {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isAppOpsAllowed(Context context) {
        // Starts as true, but every failing path sets it to false, so true is returned only after
        // a positive check.
        boolean isAllowed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isAllowed = checkOp(context, 24); //APP_OPS_MANAGER.OP_SYSTEM_ALERT_WINDOW=24
        } else {
            int flags = context.getApplicationInfo().flags;
            // Before KitKat, fall back to bit 27 of the application flags
            if ((flags & 0x8000000) == 0x8000000) {
                LogUtil.info("AMobileUtils", "ApplicationInfo flags : " + flags);
            } else {
                isAllowed = false;
            }
        }

        return isAllowed;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class clazz = manager.getClass();
                // Looked up by reflection with an (op, uid, package) signature; if no such public
                // method exists, getMethod throws, the catch runs and the result is false.
                Method method = clazz.getMethod("checkOp", int.class, int.class, String.class);
                int mode = (Integer) method.invoke(manager, op,
                        Binder.getCallingUid(), context.getPackageName());
                // Any mode other than ignored or errored, such as allowed or default, counts as
                // granted.
                if (AppOpsManager.MODE_IGNORED != mode &&  //AppOpsManager.MODE_IGNORED=1
                        AppOpsManager.MODE_ERRORED != mode) { //AppOpsManager.MODE_ERRORED=2

                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                LogUtil.error("AMobileUtils", "" + e.getMessage());
            }
        } else {
            LogUtil.error("AMobileUtils", "Below API 19 cannot invoke!");
        }
        return false;
    }
}
