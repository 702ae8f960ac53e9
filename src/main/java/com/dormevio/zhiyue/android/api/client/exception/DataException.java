package com.dormevio.zhiyue.android.api.client.exception;

/**
 * A failure of the data layer: a server call, a store or a conversion of data.
 */
public class DataException extends Exception {

    public DataException() {
        super();
    }

    public DataException(String message) {
        super(message);
    }

    public DataException(Throwable cause) {
        super(cause);
    }

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
