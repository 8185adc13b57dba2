/*
 * Builds requests like RequestBuilder, but adds a mall Accept-Version header after the parent
 * constructor has added its own.
 */
package cn.ab.xz.util;

import android.content.Context;

public class MallRequestBuilder extends RequestBuilder {

    public MallRequestBuilder(Context context) {
        super(context);
        inputBean.addHeader("Accept-Version", "com.lantavo.mall+json;1.0");
    }

}
