package com.jalvorix.network.bean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What one request sends: headers, query (or form) params, and optionally a raw body with its
 * content type.
 */
public class InputBean {
    /**
     * The app's distribution channel, set once at start; every request made afterwards names it.
     */
    public static String channelId;

    private Map<String, String> headers = new HashMap<String, String>();
    private Map<String, Object> queryParams = new LinkedHashMap<String, Object>();
    private String bodyContent;
    private String contentType;
    private int priority;

    public InputBean() {
        if (channelId != null) {
            headers.put("channelId", channelId);
        }
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void putQueryParam(String name, Object value) {
        queryParams.put(name, value);
    }

    public Map<String, Object> getQueryParams() {
        return queryParams;
    }

    public String getBodyContent() {
        return bodyContent;
    }

    public void setBodyContent(String bodyContent) {
        this.bodyContent = bodyContent;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * True only for the token-refresh request (TokenRefreshBean).
     */
    public boolean isRefreshTokenTag() {
        return false;
    }
}
