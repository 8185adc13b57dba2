package cn.ab.xz.zc;

import com.jalvorix.network.exception.ResponseException;

/**
 * The parsed answer of a request or its failure, then onFinish in either case.
 */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(ResponseException exception);

    void onFinish();
}
