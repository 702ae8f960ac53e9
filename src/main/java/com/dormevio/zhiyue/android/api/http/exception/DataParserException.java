package com.dormevio.zhiyue.android.api.http.exception;

import com.dormevio.zhiyue.android.api.base.exception.JsonProcessingException;

/**
 * Thrown by the JSON parser and serializer when data cannot be parsed or written.
 */
public class DataParserException extends JsonProcessingException {

    public DataParserException() {
        super();
    }

    public DataParserException(String message) {
        super(message);
    }

    public DataParserException(Throwable cause) {
        super(cause);
    }

    public DataParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
