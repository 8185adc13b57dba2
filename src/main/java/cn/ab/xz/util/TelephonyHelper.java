package cn.ab.xz.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Access to the system telephony service.
 */
public class TelephonyHelper {

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
