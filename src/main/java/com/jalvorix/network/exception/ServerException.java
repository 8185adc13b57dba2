package com.jalvorix.network.exception;

/**
 * The server answered with a 5xxxx status or an HTTP 5xx: the server failed.
 */
public class ServerException extends ResponseException {
    public ServerException() {
    }
}
