/*
 * Static HTTP entry point built on HttpManager; init must be called before any request. Each
 * public get, post and put variant funnels into dispatchRequest. For a CacheableCallback it first
 * loads a cached result and only sends the request once that finishes. sendRequest turns the
 * InputBean's headers and query params into the request, picks the method, attaches the tag and
 * adapts the HttpResponseCallback results to the caller's ResponseCallback. uploadFile takes a
 * similar POST path with no tag or cache, and also forwards upload progress.
 */
package com.jalvorix.network.internet;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.ab.xz.zc.CacheableCallback;
import cn.ab.xz.util.StringCodec2;
import cn.ab.xz.zc.HttpGetRequest;
import cn.ab.xz.zc.HttpManager;
import cn.ab.xz.zc.HttpPostRequest;
import cn.ab.xz.zc.HttpPutRequest;
import cn.ab.xz.zc.HttpRequest;
import cn.ab.xz.zc.HttpResponseCallback;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.zc.ResponseCallback;
import cn.ab.xz.zc.TypedCallback;
import cn.ab.xz.zc.TypedResponseCallback;
import cn.ab.xz.zc.UploadCallback;
import cn.ab.xz.util.UrlUtil;

import com.lzy.okgo.model.HttpHeaders;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.bean.StatusInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Response;

public class InternetClient {
    private static Context context;
    private static String logTag = "XIAOWANG_NETWORK";
    private static int connectTimeout = 15000;
    private static int readTimeout = 15000;
    private static int writeTimeout = 15000;

    /**
     * Stores the application context, which the typed methods hand to TypedResponseCallback;
     * before init it is null.
     */
    public static void init(Application application) {
        context = application;
        HttpManager.init(application);
        HttpManager.getInstance()
                .getOkHttpClientBuilder()
                .connectionPool(new ConnectionPool());
        HttpManager.getInstance()
                .setConnectTimeout(connectTimeout)
                .setWriteTimeout(writeTimeout)
                .setReadTimeout(readTimeout)
                .applyDefaults()
                .setRetryCount(2);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 发送GET请求，结果按clazz解析后回调
     */
    public static <U extends InputBean, V extends StatusInfo> void getTyped(String url, U inputBean, Class<V> clazz, TypedCallback<V> callback) {
        // The typed variants send no tag and wrap the callback so the response is parsed into
        // clazz before delivery.
        getRequestWithTag(null, url, inputBean, new TypedResponseCallback(context, clazz, callback));
    }

    /**
     * 发送POST请求，结果按clazz解析后回调
     */
    public static <T extends InputBean, V extends StatusInfo> void postTyped(String url, T inputBean, Class<V> clazz, TypedCallback<V> callback) {
        postRequestWithTag(null, url, inputBean, new TypedResponseCallback(context, clazz, callback));
    }

    /**
     * 发送PUT请求，结果按clazz解析后回调
     */
    public static <T extends InputBean, V extends StatusInfo> void putTyped(String url, T inputBean, Class<V> clazz, TypedCallback<V> callback) {
        putRequestWithTag(null, url, inputBean, new TypedResponseCallback(context, clazz, callback));
    }


    /**
     * 发送GET请求
     */
    public static <U extends InputBean> void getRequest(String url, U inputBean, ResponseCallback callback) {
        dispatchRequest(null, RequestMethod.GET, url, inputBean, callback);
    }

    /**
     * 发送POST请求
     */
    public static <T extends InputBean> void postRequest(String url, T inputBean, ResponseCallback callback) {
        dispatchRequest(null, RequestMethod.POST, url, inputBean, callback);
    }

    /**
     * 发送GET请求
     *
     * @param target    用于标记请求所属的target
     */
    public static <U extends InputBean> void getRequestWithTag(Object target, String url, U inputBean, ResponseCallback callback) {
        // target is attached to the request with tag(); the untagged variants pass null.
        dispatchRequest(target, RequestMethod.GET, url, inputBean, callback);
    }

    /**
     * 发送POST请求
     *
     * @param target    用于标记请求所属的target
     */
    public static <T extends InputBean> void postRequestWithTag(Object target, String url, T inputBean, ResponseCallback callback) {
        dispatchRequest(target, RequestMethod.POST, url, inputBean, callback);
    }

    /**
     * 发送PUT请求
     *
     * @param target    用于标记请求所属的target
     */
    public static <T extends InputBean> void putRequestWithTag(Object target, String url, T inputBean, ResponseCallback callback) {
        dispatchRequest(target, RequestMethod.PUT, url, inputBean, callback);
    }

    public enum RequestMethod {GET, POST, PUT}

    /**
     * 可缓存的回调先按url和参数生成的key读取缓存，完成后再发送请求
     */
    public static <T extends InputBean> void dispatchRequest(final Object target, final RequestMethod method, final String url, final T inputBean, final ResponseCallback callback) {
        if (callback instanceof CacheableCallback) {
            // The key is the encoded URL with its query params only, so method, headers and body
            // are not part of it; a GET and a POST with the same url and params share one key.
            String cacheKey = StringCodec2.encode(UrlUtil.buildUrl(url, inputBean == null ? null : inputBean.getQueryParams()));
            ((CacheableCallback) callback).loadCache(cacheKey, new CacheableCallback.OnCacheFinishListener() {
                @Override
                public void onFinish() {
                    sendRequest(target, method, url, inputBean, callback);
                }
            });
        } else {
            sendRequest(target, method, url, inputBean, callback);
        }
    }

    private static <T extends InputBean> void sendRequest(final Object target, final RequestMethod method, final String url, final T inputBean, final ResponseCallback callback) {
        HttpResponseCallback resultCallback = new HttpResponseCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                // The success payload is cast to String, so the body is expected as text.
                String content = (String) o;
                try {
                    LogUtil.info(logTag, "url=" + url + "response:" + content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onSuccess(content);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // notified is set just before the callback, so an exception thrown by the callback
                // or the log never causes a second onFailure.
                boolean notified = false;
                try {
                    // -1 stands in for the status when there is no response at all.
                    int statusCode = response == null ? -1 : response.code();
                    notified = true;
                    callback.onFailure(e.getMessage(), statusCode, e);
                    LogUtil.info(logTag, "statusCode:" + statusCode + "url=" + url + "error:" + e.getMessage());
                } catch (Exception e1) {
                    // A throw from the callback or the log above lands here; the callback is
                    // notified here, with status -1, only if it was not reached above.
                    e1.printStackTrace();
                    if (!notified) {
                        callback.onFailure(e1.getMessage(), -1, e1);
                    }
                    LogUtil.info(logTag, "statusCode::-1url=" + url + "error:" + e1.getMessage());
                }
            }
        };
        // Headers are built and logged for every method, with each value passed through
        // encodeHeaderValue.
        HttpHeaders httpHeaders = buildHeaders(inputBean);
        logHeaders(httpHeaders);
        if (method == RequestMethod.GET) {
            HttpGetRequest getRequest = HttpManager.get(url);
            applyParams(getRequest, inputBean);
            getRequest.headers(httpHeaders)
                    .tag(target)
                    .execute(resultCallback);
        } else if (method == RequestMethod.POST) {
            // Only POST reads bodyContent; a null InputBean means no body.
            String bodyContent = inputBean == null ? null : inputBean.getBodyContent();
            HttpPostRequest postRequest = HttpManager.post(url);
            applyParams(postRequest, inputBean);
            // With no body, the query params applied above travel on this request.
            if (TextUtils.isEmpty(bodyContent)) {
                postRequest.headers(httpHeaders)
                        .tag(target)
                        .execute(resultCallback);
            } else {
                // A non-empty body is sent as the raw body of a request built here, carrying the
                // headers and tag.
                HttpManager.post(url)
                        .headers(httpHeaders)
                        .body(bodyContent)
                        .tag(target)
                        .execute(resultCallback);
            }
        } else if (method == RequestMethod.PUT) {
            HttpPutRequest putRequest = HttpManager.put(url);
            applyParams(putRequest, inputBean);
            // PUT carries params and headers but never a body.
            putRequest
                    .tag(target)
                    .headers(httpHeaders)
                    .execute(resultCallback);
        }
    }

    private static void logHeaders(HttpHeaders httpHeaders) {
        if (httpHeaders != null) {
            Set<String> keySet = httpHeaders.headersMap.keySet();
            LogUtil.debug("lihua", "HTTP_HEADERS_START");
            for (String key : keySet) {
                LogUtil.debug("lihua", "HEADER:" + key + "---" + httpHeaders.headersMap.get(key));
            }
            LogUtil.debug("lihua", "HTTP_HEADERS_END");
        }
    }

    /**
     * String values are added as they are, other non-null values by toString(), and null values as
     * an empty string; File values are added with addFile.
     */
    private static <T extends InputBean> void applyParams(HttpRequest request, T inputBean) {
        if (inputBean != null) {
            Map<String, Object> queryParams = inputBean.getQueryParams();
            if (queryParams != null && !queryParams.isEmpty()) {
                for (String key : queryParams.keySet()) {
                    Object value = queryParams.get(key);
                    if (value instanceof File) {
                        ((HttpPostRequest) request).addFile(key, (File) value);
                    } else if (value instanceof String) {
                        request.params(key, (String) value, true);
                    } else if (value != null) {
                        request.params(key, value.toString(), true);
                    } else {
                        request.params(key, "", true);
                    }
                }
            }
        }
    }

    /**
     * 上传文件使用post
     *
     * @param url       上传文件请求的url
     * @param inputBean 包含请求头和参数，参数中可以有文件
     * @param callback  回调，可监听上传结果和上传进度
     */
    public static <T extends InputBean> void uploadFile(final String url, final T inputBean, final UploadCallback callback) {
        // Unlike sendRequest, no cache lookup, header logging or tag is used here.
        HttpHeaders httpHeaders = buildHeaders(inputBean);
        HttpPostRequest postRequest = HttpManager.post(url);
        postRequest.headers(httpHeaders);
        applyParams(postRequest, inputBean);
        postRequest.execute(new HttpResponseCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                String content = (String) o;
                callback.onSuccess(content);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // As in sendRequest, the flag keeps the callback from being told twice when it
                // throws.
                boolean notified = false;
                try {
                    int statusCode = response == null ? -1 : response.code();
                    notified = true;
                    callback.onFailure(e.getMessage(), statusCode, e);
                    LogUtil.info(logTag, "statusCode:" + statusCode + "url=" + url + "error:" + e.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                    if (!notified) {
                        callback.onFailure(e1.getMessage(), -1, e);
                    }
                    LogUtil.info(logTag, "statusCode:-1" + "url=" + url + "error:" + e.getMessage());
                }
            }

            @Override
            public void upProgress(long soFarBytes, long totalBytes, float percent, long speed) {
                super.upProgress(soFarBytes, totalBytes, percent, speed);
                // Progress is forwarded after the base class has handled it.
                callback.uploadProgress(soFarBytes, totalBytes, percent, speed);
            }
        });
    }

    /**
     * Always returns an HttpHeaders object, which is empty when there is no bean or no headers, so
     * callers never get null.
     */
    private static HttpHeaders buildHeaders(InputBean inputBean) {
        HttpHeaders headers = new HttpHeaders();
        if (inputBean != null) {
            Map<String, String> headersMap = inputBean.getHeaders();
            if (headersMap != null && !headersMap.isEmpty()) {
                for (String key : headersMap.keySet()) {
                    headers.put(key, encodeHeaderValue(headersMap.get(key)));
                }
            }
        }
        return headers;
    }

    /**
     * 去掉换行，含有非可打印ASCII字符时整体做URL编码
     */
    public static String encodeHeaderValue(String value) {
        if (value != null) {
            // Only \n is stripped; a \r or a tab falls outside the printable range and triggers
            // encoding instead.
            value = value.replace("\n", "");
            int length = value.length();
            for (int i = 0; i < length; i++) {
                char charValue = value.charAt(i);
                // Printable ASCII is 32 to 126; any character outside it triggers encoding.
                if ((charValue > 31 && charValue < 127)) {
                    continue;
                }
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The loop stops after the first encoding, so the value is encoded at most once.
                break;
            }
        } else {
            // A null value becomes the four-character text "null" rather than being dropped.
            value = "null";
        }
        return value;
    }

}
