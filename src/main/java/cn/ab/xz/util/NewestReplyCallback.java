package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.friendcircle.ZChatNewestReplyInfo;

/**
 * On success it posts null through ObserverRegistry, which gives a signal without the reply data.
 * Failures are ignored.
 */
class NewestReplyCallback implements SuccessCallback {

    final NewMessageFetcher fetcher;

    NewestReplyCallback(NewMessageFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onFailure(ResponseException e) {
    }

    public void onNewestReply(ZChatNewestReplyInfo body) {
        ObserverRegistry.notifyObservers(null);
    }

    @Override
    public void onSuccess(Object result) {
        onNewestReply((ZChatNewestReplyInfo) result);
    }

    @Override
    public void onStart() {
    }
}
