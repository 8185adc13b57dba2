/*
 * Connection failure raised as a ResponseException, either bare or wrapping the underlying cause.
 */
package com.jalvorix.network.exception;

public class ConnectionException extends ResponseException {
    public ConnectionException() {

    }

    public ConnectionException(Throwable throwable) {
        super(throwable);
    }
}
