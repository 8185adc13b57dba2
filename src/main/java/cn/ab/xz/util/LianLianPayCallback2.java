/*
 * Starts a LianLian payment on the diamond recharge screen from the server's request data.
 * onSuccess calls startLianLianPay, which hides progress and passes getReq_data() to a new
 * LianlianPayer bound to the activity. On failure, progress is hidden and the server's description
 * is shown.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatLianLianPayInfo;
import com.jalvorix.zchat.presenter.activity.ZChatDiamondRechargeActivity;

public class LianLianPayCallback2 implements PayApi.LianLianPayListener {

    final ZChatDiamondRechargeActivity activity;

    public LianLianPayCallback2(ZChatDiamondRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseException e) {
        activity.showProgress(false);
        DialogUtil.alert(ZChatGlobals.context, e.getDesc());
    }

    public void startLianLianPay(ZChatLianLianPayInfo result) {
        activity.showProgress(false);
        // A new payer is created for each response, so no payment state is carried between
        // attempts.
        LianlianPayer payExecutor = new LianlianPayer(activity);
        payExecutor.startPayment(result.getReq_data());
    }

    @Override
    public void onStart() {
        activity.showProgress(false);
    }

    @Override
    public void onSuccess(ZChatLianLianPayInfo lianLianPayInfo) {
        this.startLianLianPay(lianLianPayInfo);
    }

}
