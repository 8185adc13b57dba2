/*
 * Response handler, a subclass of adc, that logs and forwards one call's outcome for an InputBean
 * to HttpClient, together with the expected response class and a ResultCallback2. On success it
 * replaces an empty body, or one that does not parse to a StatusInfo, with a serialized success
 * status carrying code 20000 before handing it on. On failure it passes the raw error body, status
 * code and throwable to HttpClient.handleError.
 */
package cn.ab.xz.util;

import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.bean.Status;
import com.jalvorix.network.bean.StatusInfo;
import com.jalvorix.network.exception.OtherException;

import org.apache.http.Header;

import cn.ab.xz.util.adc;

final class BeanResponseHandler extends adc {
    final InputBean bean;
    final Class responseClass;
    final ResultCallback2 callback;
    final String url;

    BeanResponseHandler(String url, InputBean inputBean,
            Class clz, ResultCallback2 resultCallback2) {
        this.url = url;
        bean = inputBean;
        responseClass = clz;
        callback = resultCallback2;
    }

    @Override
    public void a(int statusCode, Header[] headers, byte[] response) {
        try {
            // new String(response) uses the platform charset and throws on a null body; that lands
            // in the outer catch, which reports error code 140002 to the callback.
            String result = new String(response);
            // An empty or unparsable body is treated as a success status
            if (result == null || result.isEmpty()) {
                result = JsonUtil.toJson(new StatusInfo(new Status(20000, "success")));
            }
            try {
                // Parsing here is only a check: a body that parses is forwarded unchanged, while a
                // null result or any parse exception swaps in the default success JSON.
                StatusInfo info = (StatusInfo) JsonUtil.fromJson(result, StatusInfo.class);
                if (info == null) {
                    result = JsonUtil.toJson(new StatusInfo(new Status(20000, "success")));
                }
            } catch (Exception e) {
                result = JsonUtil.toJson(new StatusInfo(new Status(20000, "success")));
            }
            LogUtil.debug(HttpClient.TAG, "url=" + url + "response:" + result);
            HttpClient.handleResponse(bean, result, responseClass, callback);
        } catch (Exception e) {
            e.printStackTrace();
            OtherException otherException = new OtherException();
            otherException.setErrorCode(140002);
            callback.onOtherException(otherException);
        }
    }

    @Override
    public void a(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        LogUtil.debug(HttpClient.TAG, "statusCode:" + statusCode + "url=" + url + "error:"+ e.getMessage());
        HttpClient.handleError(errorResponse, statusCode, e, callback);
    }
}
