/*
 * Holds request headers and an already-encoded query string, built by AdRequestBuilder and read by
 * HttpRequestTask; either field may be null.
 */
package cn.ab.xz.util;

import java.util.Map;

public final class RequestParams {
    public final Map<String, String> headers;
    public final String queryString;

    public RequestParams(Map<String, String> headers, String queryString) {
        this.headers = headers;
        this.queryString = queryString;
    }
}
