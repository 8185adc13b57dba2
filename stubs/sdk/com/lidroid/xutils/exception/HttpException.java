// Stand-in for the xUtils library's HTTP error.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(int statusCode, String message) {
        super(statusCode + " " + message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
