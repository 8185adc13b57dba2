/*
 * Supplies device details such as model, OS release, screen size, Android ID and Wi-Fi MAC, and
 * derives a persisted device identifier. getDeviceId prefers the telephony device ID. When that
 * value fails isValidImei, it uses a hash of the MAC and Android ID instead. The result is stored
 * through FileCacheUtil as two files under the data folder, a value and a check, so later calls
 * return the cached ID without asking telephony again.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceInfoUtil {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getResolution(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // Gives width x height in pixels as reported for the default display, for example
        // 1080x1920.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getAndroidId(Context context){
        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        LogUtil.debug("DeviceInfo","androidId==" + androidId);
        return androidId;
    }

    public static String getMacAddress(Context context){
        // This value is returned only when an exception is thrown; if the calls succeed, the
        // result comes straight from WifiInfo and can be null.
        String macAddress = "unKnown";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
            LogUtil.debug("DeviceInfo","macAddress==" + macAddress);
        }catch (Exception e){}

        return macAddress;
    }

    private static String generateDeviceId(Context context){
        // String concatenation writes a null part as the text null, so the hash input is never
        // null.
        String compoundString = getMacAddress(context) + getAndroidId(context);
        String md5String = "LANTAVO-GEN-"+ Md5Utils.md5(compoundString.toString());
        return md5String;
    }

    /**
     * Rejects values that are null or empty, that contain unknown, null or empty in any letter
     * case, or that contain ten zeros in a row. It also rejects one listed literal and values made
     * of a single repeated character, such as 111111111111111.
     */
    private static boolean isValidImei(String imei){
        boolean result = true;
        if(imei == null || imei.isEmpty()){
            return false;
        }

        String lowerCaseDeviceId = imei.toLowerCase();

        if(lowerCaseDeviceId.contains("unknown")){
            return false;
        }

        if(lowerCaseDeviceId.contains("null")){
            return false;
        }

        if(lowerCaseDeviceId.contains("empty")){
            return false;
        }

        if(lowerCaseDeviceId.contains("0000000000")){
            return false;
        }

        if(lowerCaseDeviceId.equals("89014103211118510720")){
            return false;
        }

        char firstChar = imei.charAt(0);
        boolean allSameChar = true;
        for(char c : imei.toCharArray()){
            if(c != firstChar){
                allSameChar = false;
                break;
            }
        }

        if(allSameChar){
            return false;
        }

        return result;
    }

    public static String getDeviceId(Context context){
        String logTag = "DeviceInfo";
        String deviceId = null;

        if(context == null){
            return deviceId;
        }

        String DEVICEID = FileCacheUtil.readCache(FileCacheUtil.dataFolder, "d_in18792333412", context);
        String DEVICEID_check = FileCacheUtil.readCache(FileCacheUtil.dataFolder, "d_in1992334234", context);

        // The cache is used only when both files read back non-empty and encrypting the stored ID
        // equals the check value. Any missing, empty or mismatched file makes the ID be fetched
        // again and both files be rewritten.
        if(DEVICEID == null || DEVICEID.isEmpty() || DEVICEID_check == null || DEVICEID_check.isEmpty() || !CryptoHelper.getInstance().encrypt(DEVICEID).equals(DEVICEID_check)) {
            TelephonyManager telephonyMgr = TelephonyHelper.getTelephonyManager(context);
            deviceId = telephonyMgr.getDeviceId();
            LogUtil.debug(logTag,"The original device id is " + deviceId);
            if(!isValidImei(deviceId)){
                deviceId = generateDeviceId(context);
            }

            // writeCache encrypts each value again, so the check file holds the ID encrypted twice
            // and reads back encrypted once, which matches the comparison above.
            FileCacheUtil.writeCache(FileCacheUtil.dataFolder, "d_in18792333412", deviceId, context);
            FileCacheUtil.writeCache(FileCacheUtil.dataFolder, "d_in1992334234", CryptoHelper.getInstance().encrypt(deviceId), context);

            LogUtil.debug(logTag,"The device id is " + deviceId);

            // The config entry DEVICEINFO/DeviceId is written only when a new ID is computed; the
            // cached path leaves it as it is.
            AppConfigUtil.putString(context, "DEVICEINFO", "DeviceId", deviceId);
        }else{
            deviceId = DEVICEID;
            LogUtil.debug(logTag,"cache:deviceId==" + deviceId);
            LogUtil.debug(logTag,"cache:checkDeviceId==" + DEVICEID_check);
        }

        return deviceId;
    }

    /**
     * Unlike getDeviceId, this reads telephony directly on every call, with no validation,
     * fallback or caching.
     */
    public static String getIMEI(Context context) {
        if(context == null){
            return null;
        }
        TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyMgr.getDeviceId();
    }
}
