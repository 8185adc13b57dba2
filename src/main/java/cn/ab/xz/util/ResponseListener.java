/*
 * Volley success listener that logs the string body and passes it unchanged, with the request bean
 * and target class, to HttpClient.processResponse. Unlike ParsedResponseListener, it does no
 * normalisation.
 */
package cn.ab.xz.util;

import com.android.volley.Response;
import com.jalvorix.network.bean.InputBean;

final class ResponseListener implements Response.Listener {

    final String url;
    final InputBean bean;
    final Class responseClass;
    final ResultCallback2 callback;

    ResponseListener(String url, InputBean bean, Class responseClass, ResultCallback2 callback) {
        this.url = url;
        this.bean = bean;
        this.responseClass = responseClass;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        LogUtil.debug(HttpClient.LOG_TAG, "url=" + url + "response:" + response);
        try {
            HttpClient.processResponse(bean, response, responseClass, callback);
        } catch (Exception e) {
            // Exceptions are only printed here, so the callback receives nothing in that case.
            e.printStackTrace();
        }

    }
}
