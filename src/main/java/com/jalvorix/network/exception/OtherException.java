package com.jalvorix.network.exception;

/**
 * The server answered with a body that could not be read, or a status outside the known ranges.
 */
public class OtherException extends ResponseException {
    public OtherException() {
    }
}
