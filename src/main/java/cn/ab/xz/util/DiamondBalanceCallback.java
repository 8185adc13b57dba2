package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatDiamondBalanceInfo;

/**
 * Posts a loaded balance through ObserverRegistry. Failure and start are ignored, so nothing is posted
 * on error.
 */
final class DiamondBalanceCallback implements DiamondApi.DiamondBalanceCallback {
    @Override
    public void onFailure(ResponseException e) {

    }

    public void onBalanceLoaded(ZChatDiamondBalanceInfo body) {
        ObserverRegistry.notifyObservers(body);
    }

    @Override
    public void onSuccess(ZChatDiamondBalanceInfo balanceInfo) {
        onBalanceLoaded(balanceInfo);
    }

    @Override
    public void onStart() {

    }
}
