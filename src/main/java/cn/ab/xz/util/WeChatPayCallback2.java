/*
 * Finishes the WeChat prepay step for a diamond recharge. The prepay info from the server goes to
 * the global listener in ZChatGlobals, which continues the payment. Start, success and failure all
 * hide the progress indicator, and failure also shows the server's description.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatWXinPrePayInfo;
import com.jalvorix.zchat.presenter.activity.ZChatDiamondRechargeActivity;

public class WeChatPayCallback2 implements PayApi.WeiXinPrePayListener {

    final ZChatDiamondRechargeActivity activity;

    public WeChatPayCallback2(ZChatDiamondRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseException e) {
        activity.showProgress(false);
        DialogUtil.alert(ZChatGlobals.context, e.getDesc());
    }

    public void startWeChatPay(ZChatWXinPrePayInfo result) {
        activity.showProgress(false);
        // ZChatGlobals.listener must be set before this response arrives, because it is called
        // directly.
        ZChatGlobals.listener.onPrePaySuccess(result.getPrepayinfo());
    }

    @Override
    public void onStart() {
        activity.showProgress(false);
    }

    @Override
    public void onSuccess(ZChatWXinPrePayInfo prePayInfo) {
        this.startWeChatPay(prePayInfo);
    }

}
