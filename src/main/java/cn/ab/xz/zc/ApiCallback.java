package cn.ab.xz.zc;

import com.jalvorix.network.exception.ResponseException;

/**
 * The answer of a cart request: onComplete as soon as it is in, then the parsed answer or the
 * failure.
 */
public interface ApiCallback {
    void onComplete();

    void onSuccess(Object object);

    void onFailure(ResponseException responseException);
}
