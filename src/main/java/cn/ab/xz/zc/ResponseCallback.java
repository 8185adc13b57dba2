package cn.ab.xz.zc;

/**
 * Raw result of an InternetClient request, on the main thread: the body text, or a failure with
 * the HTTP status (-1 when no response came).
 */
public interface ResponseCallback {
    void onSuccess(String content);

    void onFailure(String message, int statusCode, Exception e);
}
