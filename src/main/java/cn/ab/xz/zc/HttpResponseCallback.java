package cn.ab.xz.zc;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of one HttpRequest, on the main thread: the body as a String on a 2xx answer, else the
 * error (response is null when none came). upProgress reports the sent part of an upload.
 */
public abstract class HttpResponseCallback {
    public abstract void onSuccess(Object o, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void upProgress(long soFarBytes, long totalBytes, float percent, long speed) {
    }
}
