/*
 * Receives the result of an alert-order load and broadcasts it to every live observer in
 * ObservableHub; start and failure events are ignored, so observers hear nothing when a load
 * fails.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.market.AlertOrderInfo;
import com.jalvorix.network.exception.ResponseException;

final class AlertOrderCallback implements SuccessCallback {
    @Override
    public void onSuccess(Object response) {
        // The response must be an AlertOrderInfo, or the cast throws ClassCastException.
        onAlertOrder((AlertOrderInfo) response);
    }

    @Override
    public void onStart() {
        //not used
    }

    @Override
    public void onFailure(ResponseException e) {
        //not used
    }

    public void onAlertOrder(AlertOrderInfo result) {
        ObservableHub.notifyObservers(result);
    }
}
