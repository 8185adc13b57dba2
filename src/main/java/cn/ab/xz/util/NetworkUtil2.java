/*
 * Reports on the active network: whether it is Wi-Fi, a short type label, and the current Wi-Fi
 * SSID. Each method catches exceptions and returns false or a fixed string instead, so callers get
 * marker text rather than errors.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil2 {
    public static boolean isWifiConnected(Context context) {
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                // With no active network, the result stays false.
                result = (networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns wifi, the mobile subtype name such as LTE, unknown for no network or any other type,
     * or exception when a lookup throws.
     */
    public static String getNetworkType(Context context){
        String result;
        try{
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if(networkInfo == null){
                result = "unknown";
            }else{
                if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                    result = "wifi";
                }else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                    result = networkInfo.getSubtypeName();
                }else{
                    result = "unknown";
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            result = "exception";
        }

        return result;
    }

    public static String getWifiSsid(Context context) {
        try {
            // Returns the literal not wifi when Wi-Fi is not the active network, null when there
            // is no connection info, and unKnown on any exception.
            if (!isWifiConnected(context)) {
                return "not wifi";
            }
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiManager.getWifiState();
            WifiInfo info = wifiManager.getConnectionInfo();
            return info != null ?  info.getSSID() : null;
        } catch (Exception e) {
        }
        return "unKnown";
    }

}
