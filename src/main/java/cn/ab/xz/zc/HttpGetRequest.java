/*
 * GET request whose parameters become query parameters on the URL; the callback is not used when
 * building it.
 */
package cn.ab.xz.zc;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET: the params go in the query string.
 */
public class HttpGetRequest extends HttpRequest<HttpGetRequest> {
    public HttpGetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder buildRequest(HttpResponseCallback callback) {
        // Each value under a key is added separately, so a key holding [1, 2] gives a=1&a=2,
        // appended after any query the URL already has.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                urlBuilder.addQueryParameter(entry.getKey(), value);
            }
        }
        return new Request.Builder().url(urlBuilder.build()).get();
    }
}
