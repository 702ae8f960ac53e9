/*
 * Stand-in for the Alipay SDK's RPC layer (com.alipay.android.phone.mrpc.core): its network error.
 */
package com.alipay.android.phone.mrpc.core;

public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
