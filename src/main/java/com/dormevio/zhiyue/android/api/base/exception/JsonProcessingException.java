/*
 * A subclass of ApiSerializeException with the four usual constructors, each passing its arguments
 * straight to the superclass, so it can be caught as itself or as ApiSerializeException.
 */
package com.dormevio.zhiyue.android.api.base.exception;

import com.dormevio.zhiyue.android.api.client.exception.ApiSerializeException;

/**
 * A JSON processing failure, wrapping the parser's own error.
 */
public class JsonProcessingException extends ApiSerializeException {

    public JsonProcessingException() {
        super();
    }

    public JsonProcessingException(String message) {
        super(message);
    }

    public JsonProcessingException(Throwable cause) {
        super(cause);
    }

    public JsonProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
