/*
 * Callback for results that arrive with a flag saying whether more data follows.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;

public interface FlaggedCallback<T> extends  BaseCallback{

    void onResult(T data, boolean hasMore);

    void onFailure(ResponseException e);
}
