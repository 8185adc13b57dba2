package cn.ab.xz.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device's own phone number as the SIM reports it.
 */
public class PhoneUtil {

    /**
     * Empty when the SIM has no number or reading it is not allowed.
     */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (Exception e) {
            return "";
        }
    }
}
