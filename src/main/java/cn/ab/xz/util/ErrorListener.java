/*
 * Volley error callback that takes the HTTP status and body from a failed request, when the error
 * carries a network response. It passes them, with the error, to HttpClient.processError for the
 * stored callback.
 */
package cn.ab.xz.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvorix.network.exception.ConnectionException;

final class ErrorListener implements Response.ErrorListener {

    final String url;
    final ResultCallback2 callback;

    ErrorListener(String url, ResultCallback2 callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        try {
            // These stay at 0 and null when Volley supplies no network response, and processError
            // receives them that way.
            int statusCode = 0;
            byte[] data = null;
            if (error.networkResponse != null) {
                statusCode = error.networkResponse.statusCode;
                data = error.networkResponse.data;
            }
            LogUtil.debug(HttpClient.LOG_TAG, "statusCode:" + statusCode + "url=" + url + "error:" + error.getMessage());
            HttpClient.processError(data, statusCode, error, callback);

        } catch (Exception e) {
            // Any failure while logging or processing reaches the callback as a
            // ConnectionException.
            e.printStackTrace();
            callback.onConnectionException(new ConnectionException());
        }
    }
}
