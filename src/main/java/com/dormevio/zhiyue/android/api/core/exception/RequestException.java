package com.dormevio.zhiyue.android.api.core.exception;

import com.dormevio.zhiyue.android.api.error.ApiErrors;

/**
 * A request body or stored record that could not be converted.
 */
public class RequestException extends ApiErrors.ApiException2 {

    public RequestException() {
        super();
    }

    public RequestException(String message) {
        super(message);
    }

    public RequestException(Throwable cause) {
        super(cause);
    }

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
