/*
 * Same chaining builder as ParamBuilder, except Accept-Version is the market MIME type; the bean
 * field is private here, so callers reach it only through getBean.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.bean.InputBean;

// 与 ParamBuilder 相同，但使用另一个 Accept-Version
public class SecondaryParamBuilder {
    private final InputBean bean;

    public SecondaryParamBuilder(Context context) {
        bean = new InputBean();
        bean.addHeader("Accept-Version", ApiUrls.Endpoints.getMarketMimeType());
        bean.addHeader("Token", UserSession.getTokenStr(context));
    }

    public SecondaryParamBuilder addParam(String key, Object value) {
        bean.putQueryParam(key, value);
        return this;
    }

    public InputBean getBean() {
        return bean;
    }
}
