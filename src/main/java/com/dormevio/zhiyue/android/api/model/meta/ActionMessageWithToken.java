/*
 * Pairs an int code with a token string; on a fresh instance code reads 0 and token null until the
 * setters run.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ActionMessageWithToken implements Serializable {

    int code;
    String token;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
