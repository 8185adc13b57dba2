// Stand-in for the WeChat SDK's factory: the handle registers the app id and asks the package manager whether WeChat is installed; WeChat itself is not here: a sign-in request is answered not signed in (to the app's WXEntryActivity), a pay request unpaid unless a test's own call, payNext, sets it (to its WXPayEntryActivity), as WeChat would.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.ab.xz.util.WxAuthRequests;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class WXAPIFactory {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static volatile String payNextNotifyUrl;

    private WXAPIFactory() {
    }

    /**
     * For tests only: the next pay request is paid, and WeChat's server tells notifyUrl (the
     * merchant's, as registered with WeChat) that its prepay id was paid.
     */
    public static void payNext(String notifyUrl) {
        payNextNotifyUrl = notifyUrl;
    }

    private static boolean notifyMerchant(String notifyUrl, String notice) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(notice.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId != null) {
                this.appId = appId;
            }
            return this.appId != null;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }

        /**
         * Only when WeChat is installed does a request get an answer: a sign-in is refused (no one
         * is signed in), to the app's .wxapi.WXEntryActivity; a pay request the user leaves unpaid
         * (ERR_USER_CANCEL) unless payNext was called; then WeChat's server tells the
         * merchant's notify URL that the prepay id was paid. The answer goes to the app's
         * .wxapi.WXPayEntryActivity.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof WxAuthRequests.WxAuthRequest && isWXAppInstalled()) {
                // No one is signed in to WeChat here, so a sign-in request comes back refused.
                Intent intent = new Intent();
                intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(EXTRA_TYPE, req.getType());
                intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_AUTH_DENIED);
                intent.putExtra(EXTRA_TRANSACTION, req.transaction);
                context.startActivity(intent);
                return true;
            }
            if (!(req instanceof PayReq) || !isWXAppInstalled()) {
                return false;
            }
            String prepayId = ((PayReq) req).prepayId;
            int errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            String notifyUrl = payNextNotifyUrl;
            payNextNotifyUrl = null;
            if (notifyUrl != null) {
                errCode = notifyMerchant(notifyUrl, "prepayid=" + prepayId) ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM;
            }
            Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_ERR_CODE, errCode);
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            intent.putExtra(EXTRA_PREPAY_ID, prepayId);
            context.startActivity(intent);
            return true;
        }

        /** An intent WeChat sent (see sendReq) goes to the handler as its response. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent != null && intent.getIntExtra(EXTRA_TYPE, 0) == 1) {
                WxAuthRequests.AuthResp resp = new WxAuthRequests.AuthResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
            if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != 5) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }
    }
}
