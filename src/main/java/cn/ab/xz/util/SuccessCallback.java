/*
 * Callback with one success result and one ResponseException failure, plus the inherited onStart.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;

public interface SuccessCallback<T> extends  BaseCallback{

    void onSuccess(T data);

    void onFailure(ResponseException e);
}
