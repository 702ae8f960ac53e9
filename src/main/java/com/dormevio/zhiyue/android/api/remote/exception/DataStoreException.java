package com.dormevio.zhiyue.android.api.remote.exception;

/**
 * A failure to write a record into a local data store.
 */
public class DataStoreException extends ApiDataException {

    public DataStoreException() {
        super();
    }

    public DataStoreException(String message) {
        super(message);
    }

    public DataStoreException(Throwable cause) {
        super(cause);
    }

    public DataStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
