package cn.ab.xz.util;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.bean.Status;
import com.jalvorix.network.bean.StatusInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.network.exception.ServerException;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 * The API requests: each sends an InputBean and hands the answer, parsed into the given class, to a
 * ResultCallback2 on the main thread. A status code of 20000 is success; 4xxxx goes to
 * onClientException, 5xxxx to onServerException, no answer to onConnectionException.
 */
public class HttpClient {
    public static final String LOG_TAG = "XIAOWANG_NETWORK";
    /**
     * Set by the Application at start; the request queue is made from it on first use.
     */
    public static Context context;
    private static RequestQueue queue;

    public static void get(String url, InputBean bean, Class clz, ResultCallback2 callback) {
        // GET carries the params in the query string, which volley does not build itself.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (bean != null) {
            for (Map.Entry<String, Object> entry : bean.getQueryParams().entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
            }
        }
        send(new BeanRequest(Request.Method.GET, builder.build().toString(),
                new ResponseListener(url, bean, clz, callback), new ErrorListener(url, callback), bean));
    }

    /**
     * A bean that carries a File (the log uploads) goes as the multipart upload.
     */
    public static void post(String url, InputBean bean, Class clz, ResultCallback2 callback) {
        if (bean != null && bean.getQueryParams().values().stream().anyMatch(File.class::isInstance)) {
            upload(url, bean, clz, callback);
            return;
        }
        send(new BeanRequest(Request.Method.POST, url,
                new ParsedResponseListener(url, bean, clz, callback), new ErrorListener(url, callback), bean));
    }

    public static void put(String url, InputBean bean, Class clz, ResultCallback2 callback) {
        send(new BeanRequest(Request.Method.PUT, url,
                new ParsedResponseListener(url, bean, clz, callback), new ErrorListener(url, callback), bean));
    }

    /**
     * The chat API's form posts.
     */
    public static void request(String url, InputBean bean, Class clz, ResultCallback2 callback) {
        post(url, bean, clz, callback);
    }

    public static void requestWithParams(String url, InputBean bean, Class clz, ResultCallback2 callback) {
        post(url, bean, clz, callback);
    }

    public static void requestWithHeaders(String url, InputBean bean, Class clz, ResultCallback2 callback) {
        post(url, bean, clz, callback);
    }

    /**
     * Multipart post: the File among the bean's params goes as the file part under its own name,
     * the other params as text parts.
     */
    public static void upload(String url, InputBean bean, Class clz, ResultCallback2 callback) {
        String fieldName = null;
        File file = null;
        Iterator<Map.Entry<String, Object>> it = bean.getQueryParams().entrySet().iterator();
        while (it.hasNext() && file == null) {
            Map.Entry<String, Object> entry = it.next();
            if (entry.getValue() instanceof File) {
                fieldName = entry.getKey();
                file = (File) entry.getValue();
                it.remove();
            }
        }
        send(new MultipartRequest(url, new ErrorCallback(callback, url),
                new ParsedResponseListener(url, bean, clz, callback), fieldName, file, bean));
    }

    /**
     * Multipart post of one file under the given field name, the bean's params as text parts.
     */
    public static void uploadFile(String url, InputBean bean, String fieldName, File file, Class clz, ResultCallback2 callback) {
        send(new MultipartRequest(url, new ErrorCallback(callback, url),
                new ParsedResponseListener(url, bean, clz, callback), fieldName, file, bean));
    }

    private static synchronized void send(Request request) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        // Each request but the token refresh itself (TokenRefreshBean) first renews a token near
        // its end.
        InputBean bean = request instanceof BeanRequest ? ((BeanRequest) request).bean : null;
        if (bean == null || !bean.isRefreshTokenTag()) {
            TokenRefreshManager.getInstance(context).checkAndRefreshToken();
        }
        request.setShouldCache(false);
        // No retries, so a post is never sent twice.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        queue.add(request);
    }

    /**
     * Reads the status of an answer and passes either the parsed entity or the matching exception.
     */
    public static void processResponse(InputBean bean, String response, Class clz, ResultCallback2 callback) throws Exception {
        StatusInfo statusInfo = JsonUtil.fromJson(response, StatusInfo.class);
        Status status = statusInfo == null ? null : statusInfo.getStatus();
        if (status == null || status.getCode() == 20000) {
            callback.onSuccess(JsonUtil.fromJson(response, clz));
        } else {
            dispatch(status.getCode(), status.getCode(), status.getDesc(), response, callback);
        }
    }

    /**
     * An HTTP error: no status at all is a connection failure; otherwise the body's status, if it
     * has one, gives code and text.
     */
    public static void processError(byte[] data, int statusCode, VolleyError error, ResultCallback2 callback) {
        if (statusCode == 0) {
            ConnectionException e = new ConnectionException(error);
            e.setErrorInfo(error == null ? null : error.getMessage());
            callback.onConnectionException(e);
            return;
        }
        String body = data == null ? null : new String(data);
        int code = statusCode;
        String desc = null;
        try {
            StatusInfo statusInfo = JsonUtil.fromJson(body, StatusInfo.class);
            if (statusInfo != null && statusInfo.getStatus() != null) {
                code = statusInfo.getStatus().getCode();
                desc = statusInfo.getStatus().getDesc();
            }
        } catch (Exception e) {
            // Not a status body: the HTTP status stands.
        }
        dispatch(statusCode >= 500 ? 50000 : statusCode >= 400 ? 40000 : code, code, desc, body, callback);
    }

    private static void dispatch(int range, int code, String desc, String body, ResultCallback2 callback) {
        ResponseException e;
        if (range >= 40000 && range < 50000) {
            e = new ClientException();
        } else if (range >= 50000 && range < 60000) {
            e = new ServerException();
        } else {
            e = new OtherException();
        }
        e.setErrorCode(code);
        e.setDesc(desc);
        e.setErrorInfo(desc);
        e.setResponseBody(body);
        if (e instanceof ClientException) {
            callback.onClientException((ClientException) e);
        } else if (e instanceof ServerException) {
            callback.onServerException((ServerException) e);
        } else {
            callback.onOtherException((OtherException) e);
        }
    }
}
