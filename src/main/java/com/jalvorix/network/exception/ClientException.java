package com.jalvorix.network.exception;

/**
 * The server answered with a 4xxxx status: the request was refused (bad input, token invalid, ...).
 */
public class ClientException extends ResponseException {
    public ClientException() {
    }
}
