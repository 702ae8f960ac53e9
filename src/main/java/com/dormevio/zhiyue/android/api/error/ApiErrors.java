package com.dormevio.zhiyue.android.api.error;

import com.dormevio.zhiyue.android.api.client.exception.DataException;

/**
 * The API's failures under the names the upload jobs use: ApiException is the base of every
 * failed server call, ApiException2 the base of every failed data conversion.
 */
public final class ApiErrors {

    private ApiErrors() {
    }

    public static class ApiException extends DataException {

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

    public static class ApiException2 extends com.dormevio.zhiyue.android.api.client.exception.ApiException2 {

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
}
