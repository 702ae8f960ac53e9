package com.dormevio.zhiyue.android.api.remote.exception;

import com.dormevio.zhiyue.android.api.data.exception.StoreException;

/**
 * Data that could not be written to or read from a local store.
 */
public class ApiDataException extends StoreException {

    public ApiDataException() {
        super();
    }

    public ApiDataException(String message) {
        super(message);
    }

    public ApiDataException(Throwable cause) {
        super(cause);
    }

    public ApiDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
