/*
 * Stand-in for the okhttplib HTTP helper's answer interceptors: each one sees
 * every answer before the callback does. HTTP_ERROR names a failed HTTP answer by its code; NETWORK_FAILURE names a
 * request that got no answer at all.
 */
package com.okhttplib.e;

import com.okhttplib.HttpInfo;

public abstract class ResultInterceptor {

    /** An answer with an HTTP error code and no message gets "HTTP <code>" as its message. */
    public static final ResultInterceptor HTTP_ERROR = new ResultInterceptor() {
        @Override
        public void intercept(HttpInfo info) {
            if (info.getCode() != 0 && !info.isSuccessful() && info.getMessage() == null) {
                info.setMessage("HTTP " + info.getCode());
            }
        }
    };

    /** A request that got no answer (no connection, time-out) says so in its message. */
    public static final ResultInterceptor NETWORK_FAILURE = new ResultInterceptor() {
        @Override
        public void intercept(HttpInfo info) {
            if (info.getCode() == 0) {
                info.setMessage(info.getMessage() == null ? "网络连接失败" : "网络连接失败: " + info.getMessage());
            }
        }
    };

    /** Looks at (and may amend) an answer. */
    public abstract void intercept(HttpInfo info);
}
