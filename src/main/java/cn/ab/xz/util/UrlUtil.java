package cn.ab.xz.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds and reads the query part of URLs. Names and values are URL-encoded as UTF-8.
 */
public class UrlUtil {

    /**
     * Adds each entry as name=value, after '?' or '&' depending on whether the URL already has a
     * query. A null or empty map gives the URL back unchanged; a null value becomes "".
     */
    public static String appendParams(String url, Map<String, ?> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        int hash = url.indexOf('#');
        String base = hash < 0 ? url : url.substring(0, hash);
        StringBuilder sb = new StringBuilder(base);
        char separator = base.indexOf('?') < 0 ? '?' : '&';
        if (base.endsWith("?") || base.endsWith("&")) {
            separator = 0;
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (separator != 0) {
                sb.append(separator);
            }
            separator = '&';
            Object value = entry.getValue();
            sb.append(encode(entry.getKey())).append('=').append(encode(value == null ? "" : value.toString()));
        }
        if (hash >= 0) {
            sb.append(url.substring(hash));
        }
        return sb.toString();
    }

    public static String buildUrl(String url, Map<String, ?> params) {
        return appendParams(url, params);
    }

    public static String appendParam(String url, String name, String value) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(name, value);
        return appendParams(url, params);
    }

    /**
     * The query parameters of the URL in their order, decoded; empty when it has none.
     */
    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (url == null) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        int end = url.indexOf('#', start);
        String query = end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
        return params;
    }

    public static String getQueryParameter(String url, String name) {
        return parseParams(url).get(name);
    }

    /**
     * Sets every occurrence of the parameter in the query to the value; a URL without it is
     * returned unchanged.
     */
    public static String replaceParam(String url, String name, String value) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return url;
        }
        int end = url.indexOf('#', start);
        String query = end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
        StringBuilder sb = new StringBuilder(url.substring(0, start + 1));
        String[] pairs = query.split("&", -1);
        for (int i = 0; i < pairs.length; i++) {
            if (i > 0) {
                sb.append('&');
            }
            int eq = pairs[i].indexOf('=');
            String pairName = eq < 0 ? pairs[i] : pairs[i].substring(0, eq);
            if (decode(pairName).equals(name)) {
                sb.append(pairName).append('=').append(encode(value == null ? "" : value));
            } else {
                sb.append(pairs[i]);
            }
        }
        if (end >= 0) {
            sb.append(url.substring(end));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
