/*
 * Checked exception with the four standard constructors, each passing its message and cause
 * straight to Exception and adding no state of its own.
 */
package com.jalvorix.network.exception;

public class NotMainThreadException extends Exception {

    public NotMainThreadException() {
    }

    public NotMainThreadException(String message) {
        super(message);
    }

    public NotMainThreadException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public NotMainThreadException(Throwable throwable) {
        super(throwable);
    }
}
