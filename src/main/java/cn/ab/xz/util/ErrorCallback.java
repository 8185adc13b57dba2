/*
 * Volley error listener that takes the status code and body from the error's network response,
 * using 0 and null when there is none. It hands them with the error to HttpClient.processError and
 * then logs the call.
 */
package cn.ab.xz.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvorix.network.exception.ConnectionException;

final class ErrorCallback implements Response.ErrorListener {
    final ResultCallback2 callback;
    final String url;

    ErrorCallback(ResultCallback2 callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            int statusCode = 0;
            byte[] data = null;
            if (error.networkResponse != null) {
                statusCode = error.networkResponse.statusCode;
                data = error.networkResponse.data;
            }
            HttpClient.processError(data, statusCode, error, callback);
            LogUtil.debug(HttpClient.LOG_TAG, "statusCode:" + statusCode + "url=" + url + "error:"+ error.getMessage()+":id=="+Thread.currentThread());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onConnectionException(new ConnectionException());
        }
    }
}
