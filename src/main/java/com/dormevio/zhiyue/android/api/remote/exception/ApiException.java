package com.dormevio.zhiyue.android.api.remote.exception;

import com.dormevio.zhiyue.android.api.error.ApiErrors;

/**
 * A server call that did not give a usable answer: an error answer, or one that could not be read.
 */
public class ApiException extends ApiErrors.ApiException {

    /** The error code of the server's answer, or 0 when it has none. */
    private int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public ApiException() {
        super();
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
