/*
 * Bridges the raw-string ResponseCallback to a TypedCallback by parsing the body with JsonUtil
 * into the given class.
 */
package cn.ab.xz.zc;

import android.content.Context;

import cn.ab.xz.util.JsonUtil;
import cn.ab.xz.util.LogUtil;

import com.jalvorix.network.bean.StatusInfo;

/**
 * Parses the body into the given StatusInfo class and hands it on when its status is success
 * (20000); any other status or failure is only logged.
 */
public class TypedResponseCallback<V extends StatusInfo> implements ResponseCallback {
    private final Context context;
    private final Class<V> clazz;
    private final TypedCallback<V> callback;

    public TypedResponseCallback(Context context, Class<V> clazz, TypedCallback<V> callback) {
        this.context = context;
        this.clazz = clazz;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        V data;
        try {
            data = JsonUtil.fromJson(content, clazz);
        } catch (Exception e) {
            LogUtil.error("TypedResponseCallback", "unreadable answer: " + e.getMessage());
            return;
        }
        // A body with no status object counts as success; a parse that yields null is dropped
        // without any log.
        if (data != null && (data.getStatus() == null || data.getStatus().getCode() == 20000)) {
            callback.onSuccess(data);
        } else if (data != null) {
            LogUtil.error("TypedResponseCallback", "status " + data.getStatus().getCode() + ": " + data.getStatus().getDesc());
        }
    }

    @Override
    public void onFailure(String message, int statusCode, Exception e) {
        // onFailure is never forwarded, so the TypedCallback hears nothing of failed requests.
        LogUtil.error("TypedResponseCallback", "statusCode:" + statusCode + " error:" + message);
    }
}
