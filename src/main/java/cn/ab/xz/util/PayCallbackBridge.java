/*
 * Handles the prepay query started from the web bridge. A prepay response is handed to the UI
 * thread to start payment. An error code is reported back to the page's callBackOnWeb function,
 * and a code starting with "60200" first opens the record page.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;

import com.jalvorix.mobao.android305.entity.wxResponse.PrepayResp;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.DuoBaoWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;
import java.util.Locale;

public class PayCallbackBridge implements PrepayHelper.PrepayQueryListener {
    final RefreshWebViewActivity.JsBridge activityHolder;

    public PayCallbackBridge(RefreshWebViewActivity.JsBridge jsBridge) {
        this.activityHolder = jsBridge;
    }

    @Override
    public void onPrepayResult(PrepayResp prepayResp) {
        // Payment is posted to the activity's UI thread through PayResultRunnable.
        activityHolder.activity.runOnUiThread(new PayResultRunnable(this, prepayResp));
    }

    @Override
    public void onPrepayError(String errorCode) {
        if (errorCode.startsWith("60200")) {
            String treasureRecordUrl = ApiUrls.Endpoints.getTreasureRecordUrl();
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", UserSecretInfoUtil.getUserId());
            // The user id is appended as a query parameter to the record endpoint URL.
            String recordUrl = UrlUtil.appendParams(treasureRecordUrl, params);
            DebugLog.logDebug(recordUrl);
            Bundle bundle = new Bundle();
            bundle.putString("WEB_VIEW_TITLE", "夺宝记录");
            bundle.putString("WEB_VIEW_LOAD_URL", recordUrl);
            Intent intent = new Intent(BaseApplication.getContext(), (Class<?>) DuoBaoWebViewActivity.class);
            intent.putExtra("WebviewBundelName", bundle);
            activityHolder.activity.startActivity(intent);
        }
        // This runs for every error code, including those that opened the record page.
        activityHolder.activity.webView.loadUrl("javascript:callBackOnWeb('" + escapeJsString(errorCode) + "')");
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '-' || c == '_' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
