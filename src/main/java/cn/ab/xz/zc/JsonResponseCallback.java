package cn.ab.xz.zc;

import android.content.Context;

import cn.ab.xz.util.FailureCallback;
import cn.ab.xz.util.FileCacheUtil;
import cn.ab.xz.util.HttpClient;
import cn.ab.xz.util.JsonUtil;

import com.jalvorix.network.bean.StatusInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.network.exception.ServerException;

/**
 * Parses an InternetClient answer into T: onSuccess(false, data) for a success status, onFailure
 * with the matching exception otherwise. With readCache the last stored answer is first handed
 * over as onSuccess(true, data); with writeCache each successful answer is stored under the
 * request's key.
 */
public class JsonResponseCallback<T extends StatusInfo> implements CacheableCallback {
    private final Context context;
    private final Class<T> clazz;
    private final boolean readCache;
    private final boolean writeCache;
    private String cacheKey;

    public JsonResponseCallback(Context context, Class<T> clazz) {
        this(context, clazz, false, false);
    }

    public JsonResponseCallback(Context context, Class<T> clazz, boolean readCache, boolean writeCache) {
        this.context = context;
        this.clazz = clazz;
        this.readCache = readCache;
        this.writeCache = writeCache;
    }

    public void onSuccess(boolean isCache, T data) {
    }

    public void onFailure(ResponseException e) {
    }

    @Override
    public void loadCache(String cacheKey, OnCacheFinishListener listener) {
        this.cacheKey = cacheKey;
        if (readCache) {
            try {
                String json = FileCacheUtil.readFromCacheFolder(cacheKey, context);
                if (json != null && !json.isEmpty()) {
                    onSuccess(true, JsonUtil.fromJson(json, clazz));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listener.onFinish();
    }

    @Override
    public void onSuccess(final String content) {
        try {
            HttpClient.processResponse(null, content, clazz, new FailureCallback<T>() {
                @Override
                public void onSuccess(T data) {
                    if (writeCache && cacheKey != null) {
                        FileCacheUtil.writeToCacheFolder(cacheKey, content, context);
                    }
                    JsonResponseCallback.this.onSuccess(false, data);
                }

                @Override
                protected void onFailure(ResponseException e) {
                    JsonResponseCallback.this.onFailure(e);
                }
            });
        } catch (Exception e) {
            OtherException oe = new OtherException();
            oe.setErrorCode(140002);
            oe.setResponseBody(content);
            onFailure(oe);
        }
    }

    @Override
    public void onFailure(String message, int statusCode, Exception e) {
        ResponseException re;
        if (statusCode == -1) {
            re = new ConnectionException(e);
        } else if (statusCode >= 500) {
            re = new ServerException();
        } else if (statusCode >= 400) {
            re = new ClientException();
        } else {
            re = new OtherException();
        }
        re.setErrorCode(statusCode);
        re.setErrorInfo(message);
        onFailure(re);
    }
}
