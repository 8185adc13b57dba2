package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatMarkerAddOrderInfo;
import com.jalvorix.zchat.presenter.activity.ZChatExChangeActivity;
import com.jalvorix.zchat.presenter.activity.ZChatExchangeRecordActivity;

/**
 * Handles the response to an exchange order. The success path hides progress, shows the returned
 * status description, opens the exchange record screen and finishes the exchange screen. Failures
 * show the error description and leave the user on the exchange screen.
 */
public class ExchangeOrderCallback implements SuccessCallback {

    final ZChatExChangeActivity activity;

    public ExchangeOrderCallback(ZChatExChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseException e) {
        DialogUtil.alert(ZChatGlobals.context, e.getDesc());
        activity.showProgress(false);
    }

    /**
     * Assumes that result.getStatus() is not null.
     */
    public void showOrderResult(ZChatMarkerAddOrderInfo result) {
        activity.showProgress(false);
        // 弹出确认框
        DialogUtil.alert(ZChatGlobals.context, result.getStatus().getDesc());
        // 跳转到兑换记录页面
        activity.startActivity(ZChatExchangeRecordActivity.newIntent(activity));
        // Finishing the exchange screen takes it off the back stack, so back from the record
        // screen does not return to the submitted order.
        activity.finish();
    }

    @Override
    public void onStart() {
        activity.showProgress(false);
    }

    @Override
    public void onSuccess(Object result) {
        // The generic result is cast to ZChatMarkerAddOrderInfo; a result of any other type throws
        // ClassCastException.
        this.showOrderResult((ZChatMarkerAddOrderInfo) result);
    }
}
