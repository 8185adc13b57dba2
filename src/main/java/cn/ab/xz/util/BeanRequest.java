/*
 * Volley string request that adds an InputBean's headers, query parameters and optional raw body
 * on top of StringRequest's defaults. getHeaders and getParams copy or extend the superclass maps,
 * and bean entries override any with the same key. getBody and getBodyContentType switch to the
 * bean's body only when its body content is non-null. Responses go straight to the listener passed
 * in.
 */
package cn.ab.xz.util;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalvorix.network.bean.InputBean;

import java.util.HashMap;
import java.util.Map;

final class BeanRequest extends StringRequest {
    final InputBean bean;

    BeanRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, InputBean inputBean) {
        super(method, url, listener, errorListener);
        bean = inputBean;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> superHeaders = super.getHeaders();
        // Entries go into a fresh HashMap because the superclass map may be empty and
        // unmodifiable, as Volley's default is.
        Map<String, String> headers = new HashMap<String, String>();

        if (superHeaders != null && !superHeaders.isEmpty())
            headers.putAll(superHeaders);

        if (bean != null && bean.getHeaders() != null && !bean.getHeaders().isEmpty()) {
            // Bean headers are put after the superclass ones, so on a duplicate key the bean's
            // value wins.
            for (String key : bean.getHeaders().keySet()) {
                headers.put(key, bean.getHeaders().get(key));
            }
        }
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = super.getParams();

        // process extra parameters
        if (bean != null && bean.getQueryParams() != null && !bean.getQueryParams().isEmpty()) {
            // Volley's default getParams returns null, so a map is created only when the bean has
            // parameters to add; with none, null is passed through.
            if (params == null) {
                params = new HashMap<String, String>();
            }
            if (bean != null && bean.getQueryParams() != null && !bean.getQueryParams().isEmpty()) {
                for (String key : bean.getQueryParams().keySet()) {
                    Object entry = bean.getQueryParams().get(key);
                    // A null value, or one equal to the String "null", is sent as an empty string,
                    // so {page: null} becomes page=.
                    if (entry == null || entry.equals("null")) {
                        entry = "";
                    }
                    params.put(key, entry.toString());
                }
            }
        }

        return params;
    }

    // Body content type: the bean's content type when it carries body content
    @Override
    public String getBodyContentType() {
        if (bean.getBodyContent() != null) {
            return bean.getContentType();
        }
        return super.getBodyContentType();
    }

    // Body bytes: the bean's body content when present
    @Override
    public byte[] getBody() throws AuthFailureError {
        String content = bean.getBodyContent();
        if (content == null) {
            return super.getBody();
        }
        // getBytes uses the platform default charset, so the body bytes follow the device default,
        // not the declared content type.
        return content.getBytes();
    }
}
