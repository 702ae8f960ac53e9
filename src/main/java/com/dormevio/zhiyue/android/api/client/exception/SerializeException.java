package com.dormevio.zhiyue.android.api.client.exception;

import com.dormevio.zhiyue.android.api.core.exception.RequestException;

/**
 * An object that could not be written as JSON, or JSON that could not be read back.
 */
public class SerializeException extends RequestException {

    public SerializeException() {
        super();
    }

    public SerializeException(String message) {
        super(message);
    }

    public SerializeException(Throwable cause) {
        super(cause);
    }

    public SerializeException(String message, Throwable cause) {
        super(message, cause);
    }
}
