package cn.ab.xz.util;

import com.android.volley.VolleyError;
import com.jalvorix.network.exception.ConnectionException;

import cn.ab.xz.util.uo;

/**
 * Error listener that routes a VolleyError into HttpClient.handleError for one callback.
 */
final class ErrorCallback implements uo.a {
    final ResultCallback2 callback;
    final String url;

    ErrorCallback(ResultCallback2 c, String u) {
        callback = c;
        url = u;
    }

    @Override
    public void e(VolleyError error) {
        try {
            // With no network response, status 0 and a null body are passed on.
            int statusCode = 0;
            byte[] data = null;
            if (error.networkResponse != null) {
                statusCode = error.networkResponse.statusCode;
                data = error.networkResponse.data;
            }
            HttpClient.handleError(data, statusCode, error, callback);
            LogUtil.debug(HttpClient.TAG, "statusCode:" + statusCode + "url=" + url + "error:"+ error.getMessage()+":id=="+Thread.currentThread());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onConnectionException(new ConnectionException());
        }
    }
}
