/*
 * Stand-in for the okhttplib HTTP helper's answer interceptors (obfuscated as e.b): each one sees
 * every answer before the callback does. eHU names a failed HTTP answer by its code; eHV names a
 * request that got no answer at all.
 */
package com.okhttplib.e;

import com.okhttplib.HttpInfo;

public abstract class b_2 {

    /** An answer with an HTTP error code and no message gets "HTTP <code>" as its message. */
    public static final b_2 eHU = new b_2() {
        @Override
        public void a(HttpInfo info) {
            if (info.getCode() != 0 && !info.isSuccessful() && info.getMessage() == null) {
                info.setMessage("HTTP " + info.getCode());
            }
        }
    };

    /** A request that got no answer (no connection, time-out) says so in its message. */
    public static final b_2 eHV = new b_2() {
        @Override
        public void a(HttpInfo info) {
            if (info.getCode() == 0) {
                info.setMessage(info.getMessage() == null ? "网络连接失败" : "网络连接失败: " + info.getMessage());
            }
        }
    };

    /** Looks at (and may amend) an answer. */
    public abstract void a(HttpInfo info);
}
