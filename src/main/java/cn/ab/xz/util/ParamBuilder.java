/*
 * Starts a request bean with Accept-Version set to the zchat MIME type and the session token, then
 * lets callers chain query parameters through addParam.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.bean.InputBean;

public class ParamBuilder {
    public final InputBean bean;

    public ParamBuilder(Context context) {
        bean = new InputBean();
        bean.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
        bean.addHeader("Token", UserSession.getTokenStr(context));
    }

    public ParamBuilder addParam(String key, Object value) {
        bean.putQueryParam(key, value);
        return this;
    }

    public InputBean getBean() {
        return bean;
    }
}
