/*
 * Each constructor hands its message and cause straight to the matching SerializeException
 * constructor, so this type adds only a narrower name to catch.
 */
package com.dormevio.zhiyue.android.api.client.exception;

/**
 * A JSON conversion failure of the API data.
 */
public class ApiSerializeException extends SerializeException {

    public ApiSerializeException() {
        super();
    }

    public ApiSerializeException(String message) {
        super(message);
    }

    public ApiSerializeException(Throwable cause) {
        super(cause);
    }

    public ApiSerializeException(String message, Throwable cause) {
        super(message, cause);
    }
}
