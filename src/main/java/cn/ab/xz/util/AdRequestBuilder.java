/*
 * Builds the HTTP headers and query string for an ad request. The constructor gathers app and
 * device data once through AppUtils, using the application context, and caches it in fields.
 * buildRequest then combines those cached values with a placement number into a RequestParams that
 * HttpRequestTask sends as a GET.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdRequestBuilder {
    private String versionCode;
    private String versionName;
    private String packageName;
    private String osVersion;
    private String appVersion;
    private String imei;
    private String macAddress;
    private String androidId;
    private int screenWidth;
    private int screenHeight;
    private int operatorType;
    private int connectionType;
    private String channelId;
    private String AppId;

    public AdRequestBuilder(Context context) {
        context = context.getApplicationContext();
        this.packageName = AppUtils.getPackageName(context);
        this.versionName = AppUtils.getVersionName(context);
        this.versionCode = AppUtils.getVersionCode(context) + "";
        this.osVersion = AppUtils.getOsVersion();
        this.appVersion = AppUtils.getVersionName(context);
        this.imei = AppUtils.getIMEI(context);
        this.macAddress = AppUtils.getMacAddress(context);
        this.androidId = AppUtils.getAndroidId(context);
        // A null id becomes empty so that the padding below produces sixteen zeros instead of
        // throwing.
        if (this.androidId == null) {
            this.androidId = "";
        }
        // Left-pad the Android id with zeros to 16 characters
        StringBuilder stringBuilder = new StringBuilder();
        // Worked example: a 15-character id gives len 1 and gains one leading zero. An id of 16 or
        // more characters gives len zero or less, so the loop does nothing and the id is kept
        // unchanged, not truncated.
        int len = 16 - androidId.length();
        for (int i = 0; i < len; i++) {
            stringBuilder.append("0");
        }
        this.androidId = stringBuilder.append(this.androidId).toString();

        // The array is read as width at index 0 and height at index 1.
        int[] wh = AppUtils.getScreenSize(context);
        screenWidth = wh[0];
        screenHeight = wh[1];
        operatorType = AppUtils.getOperatorType(context);
        connectionType = AppUtils.getConnectionType(context);
    }

    public RequestParams buildRequest(int placement) {
        Map<String, String> header = new HashMap<String, String>();
        header.put("Accept-Version", "com.lantavo.adshow+json;1.0");
        // Empty or null values fall back to the default header values Android and WiNa.
        header.put("ChannelId", TextUtils.isEmpty(channelId) ? "Android" : channelId);
        header.put("AppId", TextUtils.isEmpty(AppId) ? "WiNa" : AppId);
        header.put("PackageName", packageName);
        header.put("VersionName", versionName);
        header.put("VersionCode", versionCode);
        header.put("Token", "");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("adsupid", 1);
        params.put("osversion", osVersion);
        params.put("imei", imei);
        params.put("mac", macAddress);
        params.put("osid", androidId);
        params.put("sw", screenWidth);
        params.put("sh", screenHeight);
        params.put("ot", operatorType);
        params.put("ct", connectionType);
        // The placement is sent as adtype; PopupDialog passes 3.
        params.put("adtype", placement);
        
        // AppUtils.buildQuery turns the params map into the query string; a HashMap gives no fixed
        // parameter order.
        return new RequestParams(header, AppUtils.buildQuery(params));
    }
}
