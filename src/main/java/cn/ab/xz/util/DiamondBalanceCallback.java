package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatDiamondBalanceInfo;

/**
 * Posts a loaded balance through BaseLoader. Failure and start are ignored, so nothing is posted
 * on error.
 */
final class DiamondBalanceCallback implements DiamondApi.BalanceCallback {
    @Override
    public void onFailure(ResponseException e) {

    }

    public void onBalanceLoaded(ZChatDiamondBalanceInfo body) {
        BaseLoader.post(body);
    }

    @Override
    public void onSuccess(Object o) {
        onBalanceLoaded((ZChatDiamondBalanceInfo) o);
    }

    @Override
    public void onStart() {

    }
}
