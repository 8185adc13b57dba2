/*
 * Static helpers return plain values: version and device ids come from AppVersionUtil and
 * DeviceInfoUtil, screen size from the window manager, and operator and connection from system
 * services. The operator and connection codes are small ints in which 0 means unknown or none, so
 * callers can send them as they are. buildQuery turns a parameter map into a URL query string.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Device, app and network facts the ad request and popup send and check.
 */
public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        return AppVersionUtil.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return AppVersionUtil.getVersionCode(context);
    }

    public static String getOsVersion() {
        return DeviceInfoUtil.getOsVersion();
    }

    /** Null when the phone id can't be read. */
    public static String getIMEI(Context context) {
        try {
            // Every Exception is caught, not only checked ones, so no failure in DeviceInfoUtil
            // reaches the caller.
            return DeviceInfoUtil.getIMEI(context);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMacAddress(Context context) {
        return DeviceInfoUtil.getMacAddress(context);
    }

    public static String getAndroidId(Context context) {
        return DeviceInfoUtil.getAndroidId(context);
    }

    /** Width and height of the default display in pixels. */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics reports the app's usable area, which may leave out system bars, so the height
        // can be less than the physical panel.
        wm.getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * 0 unknown, 1 China Mobile, 2 China Unicom, 3 China Telecom, from the SIM's operator code.
     */
    public static int getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service counts as no operator and gives 0; an empty operator string
        // matches no code and also ends at 0.
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return 0;
        }
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
            return 1;
        }
        if (operator.equals("46001") || operator.equals("46006")) {
            return 2;
        }
        if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            return 3;
        }
        return 0;
    }

    /**
     * 0 none or unknown, 1 wifi, 2 mobile data, 3 other connection.
     */
    public static int getConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No service, no active network, or a network that is not yet connected all count as 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        // Any other connected type, such as ethernet or bluetooth, gives 3.
        return 3;
    }

    public static boolean isNetworkAvailable(Context context) {
        // True for any connected network, whether wifi, mobile or another type.
        return getConnectionType(context) != 0;
    }

    public static boolean isActivityFinishing(Activity activity) {
        if (activity.isFinishing()) {
            return true;
        }
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices rely on
        // isFinishing alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    /** name=value pairs joined with '&', each part URL-encoded as UTF-8; a null value is "". */
    public static String buildQuery(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // '&' goes before every pair except the first. Pairs follow the map's iteration order,
            // so a LinkedHashMap {a=1, b=null} gives "a=1&b=".
            if (sb.length() > 0) {
                sb.append('&');
            }
            Object value = entry.getValue();
            try {
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Java guarantees UTF-8 support, so this branch should not run; if it did, the
                // pair would be written unencoded.
                sb.append(entry.getKey()).append('=').append(value);
            }
        }
        return sb.toString();
    }
}
