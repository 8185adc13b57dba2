/*
 * Volley success listener that normalises a string body before use. A null or empty body, or one
 * that cannot be read as StatusInfo, is replaced by a serialized StatusInfo with status 20000 and
 * "success". The result then goes to HttpClient.processResponse together with the request bean and
 * target class.
 */
package cn.ab.xz.util;

import com.android.volley.Response;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.bean.Status;
import com.jalvorix.network.bean.StatusInfo;
import com.jalvorix.network.exception.OtherException;

final class ParsedResponseListener implements Response.Listener {

    final String url;
    final InputBean bean;
    final Class responseClass;
    final ResultCallback2 callback;

    ParsedResponseListener(String url, InputBean bean, Class responseClass, ResultCallback2 callback) {
        this.url = url;
        this.bean = bean;
        this.responseClass = responseClass;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // Assumes the delivered object is a String; any other type throws ClassCastException here,
        // outside handleResponse's try block.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {

        try {
            // An empty or unparsable body counts as a plain success status.
            if (response == null || response.isEmpty()) {
                response = JsonUtil.toJson(new StatusInfo(new Status(20000, "success")));
            }

            // A body that parses to null or throws is overwritten with the same synthetic status,
            // so processResponse gets either the original readable text or that replacement.
            try {
                StatusInfo statusInfo = JsonUtil.fromJson(response, StatusInfo.class);
                if (statusInfo == null) {
                    response = JsonUtil.toJson(new StatusInfo(new Status(20000, "success")));
                }
            } catch (Exception e) {
                response = JsonUtil.toJson(new StatusInfo(new Status(20000, "success")));
            }

            LogUtil.debug(HttpClient.LOG_TAG, "url=" + url + "response:" + response);

            HttpClient.processResponse(bean, response, responseClass, callback);
        } catch (Exception e) {
            e.printStackTrace();
            OtherException oe = new OtherException();
            // Failures in processing reach the callback as an OtherException carrying code 140002.
            oe.setErrorCode(140002);
            callback.onOtherException(oe);
        }
    }
}
