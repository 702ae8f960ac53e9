/*
 * Stand-in for China Unicom's one-click sign-in SDK (com.sdk): the answer to a request.
 */
package com.sdk.base.api;

public interface CallBack<T> {
    void onFailed(int code, int status, String msg, String seq);

    void onSuccess(int code, String msg, int status, T response, String seq);
}
