/*
 * Opens a payment page in a web view by POSTing URL-encoded request data and the stored user token
 * as a form body. The page reports the outcome back through a JavaScript interface registered as
 * "androidClient". newIntent packs the title and payment URL into a nested bundle and carries the
 * request data as a separate "req_data" extra that onCreate reads back.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.PayResultRunnable3;

import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.user.bean.Token;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.util.EncodingUtils;

public class ZCPayWebViewActivity extends RefreshWebViewActivity {

    public static final String INTENT_RESULT_DATA = "result_data";

    public static Intent newIntent(Context context, String reqData) {
        Intent intent = new Intent(context, ZCPayWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WEB_VIEW_TITLE", "示例应用支付");
        bundle.putString("WEB_VIEW_LOAD_URL", ApiUrls.Endpoints.getPaymentFeUrl());
        intent.putExtra("WebviewBundelName", bundle);
        intent.putExtra("req_data", reqData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeaderVisible(false);

        // The interface is registered before postUrl so the loaded page can call payFinished.
        webView.addJavascriptInterface(new PayJsInterface(), "androidClient");

        String reqData = getIntent().getStringExtra("req_data");

        try {
            // Encoding keeps "&" and "=" in the request data from splitting the form body; for
            // example, "a=b&c" becomes "a%3Db%26c".
            reqData = URLEncoder.encode(reqData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            e.printStackTrace();
        }

        // With no stored token the body still includes user_token, just with an empty value.
        String user_token = "";
        Token token = UserSecretInfoUtil.readAccessToken();

        if (null != token) {
            user_token = token.getToken();
        }

        String param = "req_data=" + reqData + "&user_token=" + user_token;
        LogUtil.info("ZCPayWebViewActivity", "参数：" + "req_data=" + reqData);
        // The url field comes from the parent activity, and the form string is sent as the UTF-8
        // POST body.
        webView.postUrl(url, EncodingUtils.getBytes(param, "UTF-8"));
    }

    /**
     * JS交互类
     */
    public class PayJsInterface {
        public final ZCPayWebViewActivity activity = ZCPayWebViewActivity.this;

        /**
         * A private constructor, so only the enclosing activity creates the interface.
         */
        private PayJsInterface() {

        }

        @JavascriptInterface
        public void payFinished(final String result) {
            LogUtil.info("ZCPayWebViewActivity", "支付结果：" + result);
            runOnUiThread(new PayResultRunnable3(this, result));
        }
    }
}
