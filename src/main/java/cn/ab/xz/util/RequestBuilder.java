/*
 * Collects request headers and query parameters in an InputBean, starting with the zchat
 * Accept-Version and the session token. addQueryParam returns the builder so that calls chain, and
 * getInputBean returns the field itself.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.bean.InputBean;

public class RequestBuilder {
    protected final InputBean inputBean = new InputBean();

    public RequestBuilder(Context context) {
        inputBean.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
        inputBean.addHeader("Token", UserSession.getTokenStr(context));
    }

    public RequestBuilder addQueryParam(String name, Object value) {
        inputBean.putQueryParam(name, value);
        return this;
    }


    public InputBean getInputBean() {
        return inputBean;
    }
}
