/*
 * Starts an Alipay payment for the diamond recharge screen once the server returns the signed
 * request data. onSuccess calls startAliPay, which hides the progress indicator and gives
 * getReq_data() to a new PayTask bound to the activity. On failure, the server's description is
 * shown in an alert.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatAliPayInfo;
import com.jalvorix.zchat.presenter.activity.ZChatDiamondRechargeActivity;

public class AliPayCallback2 implements PayApi.AliPayListener {

    final ZChatDiamondRechargeActivity activity;

    public AliPayCallback2(ZChatDiamondRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseException e) {
        activity.showProgress(false);
        // The alert uses the global context rather than the activity.
        DialogUtil.alert(ZChatGlobals.context, e.getDesc());
    }

    public void startAliPay(ZChatAliPayInfo result) {
        activity.showProgress(false);
        PayTask aliPayExecutor = new PayTask(activity, result.getReq_data());
        aliPayExecutor.startPayment();
    }

    @Override
    public void onStart() {
        // The request start also hides progress, so the indicator stays down for the whole payment
        // flow.
        activity.showProgress(false);
    }

    @Override
    public void onSuccess(ZChatAliPayInfo aliPayInfo) {
        this.startAliPay(aliPayInfo);
    }

}
