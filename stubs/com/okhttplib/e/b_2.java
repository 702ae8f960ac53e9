/*
 * Stand-in for the okhttplib HTTP helper's answer interceptors (obfuscated as e.b): each one sees
 * every answer before the callback does. eHU names a failed HTTP answer by its code; eHV names a
 * request that got no answer at all.
 */
package com.okhttplib.e;

import com.okhttplib.a_2;

public abstract class b_2 {

    /** An answer with an HTTP error code and no message gets "HTTP <code>" as its message. */
    public static final b_2 eHU = new b_2() {
        @Override
        public void a(a_2 info) {
            if (info.getCode() != 0 && !info.isSuccessful() && info.aNj() == null) {
                info.setMessage("HTTP " + info.getCode());
            }
        }
    };

    /** A request that got no answer (no connection, time-out) says so in its message. */
    public static final b_2 eHV = new b_2() {
        @Override
        public void a(a_2 info) {
            if (info.getCode() == 0) {
                info.setMessage(info.aNj() == null ? "网络连接失败" : "网络连接失败: " + info.aNj());
            }
        }
    };

    /** Looks at (and may amend) an answer. */
    public abstract void a(a_2 info);
}
