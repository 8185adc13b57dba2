/*
 * PUT request that sends its parameters form-encoded, like a POST without files or a JSON body.
 */
package cn.ab.xz.zc;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * PUT: the params go as a form body.
 */
public class HttpPutRequest extends HttpRequest<HttpPutRequest> {
    public HttpPutRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder buildRequest(HttpResponseCallback callback) {
        // Repeated keys become repeated fields; with no params the form body is empty.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
            }
        }
        return new Request.Builder().url(url).put(form.build());
    }
}
