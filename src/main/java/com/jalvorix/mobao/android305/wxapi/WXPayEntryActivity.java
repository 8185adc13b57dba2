/*
 * Receives WeChat payment results and acts on them based on the static WxPayUtil.transaction, not
 * on the response's own tag. A chat payment resets ZChatGlobals on success. A one-yuan payment
 * opens the record web page for every code except -1. Any other payment sends a package-restricted
 * broadcast that carries the tag and a success flag. onCreate and onNewIntent both route the
 * intent into onResp, and the activity finishes only after handling a pay response.
 */
package com.jalvorix.mobao.android305.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.ab.xz.util.WxPayUtil;
import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.UrlUtil;
import cn.ab.xz.util.ZChatGlobals;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.DuoBaoWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

  private IWXAPI wxApi;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pay_result);
    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    wxApi.handleIntent(this.getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Keeps getIntent in step with the intent just handled.
    this.setIntent(intent);
    wxApi.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req) {
  }

  @Override
  public void onResp(BaseResp resp) {
    // 5: pay response
    if (resp.getType() == 5) {
      // The branch below depends on the static WxPayUtil.transaction that the payment starter set,
      // and resp.transaction is only logged.
      LogUtil.debug("WXPayEntryActivityTag", "transaction==" + resp.transaction +"::tostring==" +resp.toString());
      if ("ZCHAT_WX_PAY_TRANSACTION".equals(WxPayUtil.transaction)) {
        switch (resp.errCode) {
          case BaseResp.ErrCode.ERR_OK:
            // Only ERR_OK resets state and shows a toast, and other codes fall through to
            // finish().
            ZChatGlobals.reset();
            Misc.alert("支付成功");
            break;
        }
      }else if ("ONE_YUAN_WX_PAY_TRANSACTION".equals(WxPayUtil.transaction)) {
        switch (resp.errCode) {
          case -1:
            break;
          default:
            // every code except -1 opens the record page
            String urlStr = ApiUrls.Endpoints.getTreasureRecordUrl();
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("userId", UserSecretInfoUtil.getUserId());
            // Adds userId as a query parameter on the record-page URL.
            String loadUrl = UrlUtil.appendParams(urlStr, map);
            Bundle bundle = new Bundle();
            bundle.putString("WEB_VIEW_TITLE", "夺宝记录");
            bundle.putString("WEB_VIEW_LOAD_URL", loadUrl);
            Intent intent = new Intent(BaseApplication.getContext(), DuoBaoWebViewActivity.class);
            // Required because the activity is started from the application context rather than
            // from this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("WebviewBundelName", bundle);
            BaseApplication.getContext().startActivity(intent);
            break;
        }
      }else {
        Intent intent = new Intent("WEB_BROADCAST_INTENT_ACTION_PAY");
        // Limits the broadcast to receivers in this app's package.
        intent.setPackage(getPackageName());
        intent.putExtra("WEB_BROADCAST_INTENT_ACTION_PAY_TRANSACTION", WxPayUtil.transaction);
        switch (resp.errCode) {
          case BaseResp.ErrCode.ERR_OK:
            // 0
            Misc.alert("支付成功");
            intent.putExtra("WEB_BROADCAST_INTENT_ACTION_PAY_SUCCESS", true);
            break;
          default:
            // Every non-zero code, including a cancel, is reported as a failure.
            intent.putExtra("WEB_BROADCAST_INTENT_ACTION_PAY_SUCCESS", false);
            break;
        }
        sendBroadcast(intent);
      }
      // Only pay responses reach this call, so other response types leave the activity open.
      finish();
    }
  }
}
