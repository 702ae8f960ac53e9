package com.dormevio.zhiyue.android.api.client.exception;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;

/**
 * A failure while converting data to or from its JSON form.
 */
public class ApiException2 extends ApiException {

    public ApiException2() {
        super();
    }

    public ApiException2(String message) {
        super(message);
    }

    public ApiException2(Throwable cause) {
        super(cause);
    }

    public ApiException2(String message, Throwable cause) {
        super(message, cause);
    }
}
