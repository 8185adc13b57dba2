package cn.ab.xz.zc;

/**
 * Receives a successful answer already parsed; failures are not passed on.
 */
public interface TypedCallback<T> {
    void onSuccess(T data);
}
