package com.dormevio.zhiyue.android.api.remote.exception;

/**
 * A server that could not be reached: no connection, a timeout or a broken transfer.
 */
public class NetworkException extends Exception {

    public NetworkException() {
        super();
    }

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
