/*
 * Opens web pages in this refreshable web view activity, with userId and deviceId appended to the
 * URL by UrlUtil.buildUrl. The static launchers put the URL, title and PrimaryKey into a Bundle,
 * store that Bundle in the Intent under "WebviewBundelName" and start the activity. onCreate reads
 * only the separate show_header flag, and the header stays visible when a launcher does not set
 * that flag.
 */
package com.jalvorix.mobao.android305.presenter.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.ab.xz.util.DeviceInfoUtil;
import cn.ab.xz.util.UrlUtil;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class MarketWebViewActivity extends RefreshWebViewActivity {


    /**
     * Used by the boolean overload. The header flag travels as its own Intent extra, outside the
     * bundle.
     */
    private static void launchWebView(Activity activity, String loadUrl, String title,
                                      String PrimaryKey, boolean header_visible) {
        Bundle b = new Bundle();
        b.putString("WEB_VIEW_LOAD_URL", loadUrl);
        b.putString("WEB_VIEW_TITLE", title);
        b.putString("WEB_VIEW_BUNDLE_THUMB_URL", PrimaryKey);
        Intent intent = new Intent(activity, MarketWebViewActivity.class);
        intent.putExtra("WebviewBundelName", b);
        intent.putExtra("show_header", header_visible);
        activity.startActivity(intent);
    }

    /**
     * 加载拼接用户信息的网页 在url里添加上了userId，deviceId
     */
    public static void startWebViewActivityInsertOtherBasicInfo(Activity activity, String url,
                                                                String title, String PrimaryKey) {

        // Same as the boolean overload, with the header shown.
        startWebViewActivityInsertOtherBasicInfo(activity, url, title, PrimaryKey, true);

    }

    public static void startWebViewActivityInsertOtherBasicInfo(Activity activity, String url,
                                                                String title, String PrimaryKey,
                                                                Map<String, String> extras) {

        // LinkedHashMap keeps insertion order, so userId is iterated before deviceId.
        Map<String, String> paramMap = new LinkedHashMap<String, String>();
        paramMap.put("userId", UserSecretInfoUtil.getUserId());
        paramMap.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
        String loadUrl = UrlUtil.buildUrl(url, paramMap);
        // Passes the original url, not loadUrl. startWebViewActivityInsertOtherBundleData appends
        // userId and deviceId itself, so the parameters end up in the URL once.
        startWebViewActivityInsertOtherBundleData(activity, url, title, PrimaryKey, extras);

    }

    /**
     * 加载拼接用户信息的网页 在url里添加上了userId，deviceId
     */
    public static void startWebViewActivityInsertOtherBasicInfo(Activity activity, String url,
                                                                String title, String PrimaryKey,
                                                                boolean header_visible) {

        Map<String, String> paramMap = new LinkedHashMap<String, String>();
        paramMap.put("userId", UserSecretInfoUtil.getUserId());
        paramMap.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
        String loadUrl = UrlUtil.buildUrl(url, paramMap);
        launchWebView(activity, loadUrl, title, PrimaryKey, header_visible);

    }

    /**
     * 加载拼接用户信息的网页 在url里添加上了userId，deviceId
     */
    public static void startWebViewActivityInsertOtherBundleData(Activity activity, String url,
                                                                 String title, String PrimaryKey,
                                                                 Map<String, String> extras) {

        Map<String, String> paramMap = new LinkedHashMap<String, String>();
        paramMap.put("userId", UserSecretInfoUtil.getUserId());
        paramMap.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
        String loadUrl = UrlUtil.buildUrl(url, paramMap);
        Bundle b = new Bundle();
        b.putString("WEB_VIEW_LOAD_URL", loadUrl);
        b.putString("WEB_VIEW_TITLE", title);
        b.putString("WEB_VIEW_BUNDLE_THUMB_URL", PrimaryKey);
        Intent intent = new Intent(activity, MarketWebViewActivity.class);
        intent.putExtra("WebviewBundelName", b);
        // Each extra is stored as a string in the same bundle as the URL and title. A null or
        // empty map adds nothing, and a key such as WEB_VIEW_TITLE would replace the value set
        // above. No show_header extra is set on this path.
        if (extras != null && !extras.isEmpty()) {
            for (String key : extras.keySet()) {
                b.putString(key, extras.get(key));
            }
        }
        activity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so any launch without show_header, such as the extras path, keeps the
        // header visible.
        setHeaderVisible(getIntent().getBooleanExtra("show_header", true));

    }

}
