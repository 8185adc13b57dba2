/*
 * Callback of the exchange record request for ZChatExchangeRecordActivity: success and failure
 * both call showProgress(false), success hands the orders to the record adapter, and onStart does
 * nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatExchangeRecord;
import com.jalvorix.zchat.presenter.activity.ZChatExchangeRecordActivity;

/**
 * Fills the exchange record list with the orders the server returns, or alerts the failure.
 */
public class RecordCallback implements ExchangeApi.ExchangeRecordCallback {
    final ZChatExchangeRecordActivity activity;

    public RecordCallback(ZChatExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ZChatExchangeRecord data) {
        activity.showProgress(false);
        // A null response is still passed on, as null items, rather than skipped.
        ZChatExchangeRecordActivity.getRecordAdapter(activity)
                .setItems(data == null ? null : data.getOrders());
    }

    @Override
    public void onFailure(ResponseException e) {
        activity.showProgress(false);
        DialogUtil.alert(ZChatGlobals.context, e.getDesc());
    }
}
