/*
 * Callback contract for URL-based requests: status changes, a loaded JSON body, a failed URL and
 * completion.
 */
package cn.ab.xz.util;

public interface ResultCallback {
    public void onStatusChanged(int responseCode, int status, int errorCode, String errorMessage);

    public void onUrlLoaded(String json);

    public void onUrlFailed(String url);

    public void onFinished();
}
