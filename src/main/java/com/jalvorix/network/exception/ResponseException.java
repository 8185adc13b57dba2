package com.jalvorix.network.exception;

/**
 * Base of the failures a request reports: the status code and text the server sent, and the raw
 * response body.
 */
public class ResponseException extends Exception {
    private int errorCode;
    private String desc;
    private String responseBody;
    private String errorInfo;

    public ResponseException() {
    }

    public ResponseException(Throwable throwable) {
        super(throwable);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
