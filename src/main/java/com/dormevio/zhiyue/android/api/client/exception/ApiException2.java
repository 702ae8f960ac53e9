package com.dormevio.zhiyue.android.api.client.exception;

import com.dormevio.zhiyue.android.api.data.exception.StoreException;

/**
 * A failure while converting data to or from its JSON form. It is a StoreException: the stores
 * convert what they keep, and a caller that stores a JSON form (ZhiyueApi.cacheIdSet) catches
 * both failures as one.
 */
public class ApiException2 extends StoreException {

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
