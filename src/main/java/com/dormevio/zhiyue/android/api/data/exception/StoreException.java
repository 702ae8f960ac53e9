package com.dormevio.zhiyue.android.api.data.exception;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;

/**
 * A local store that could not save or load its data.
 */
public class StoreException extends ApiException {

    public StoreException() {
        super();
    }

    public StoreException(String message) {
        super(message);
    }

    public StoreException(Throwable cause) {
        super(cause);
    }

    public StoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
