/*
 * Serializable result of a job action holding an int code, a jsapi string and a message, each set
 * and read without checks; an unset code stays 0.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import java.io.Serializable;

public class JobActionResult implements Serializable {

    int code;
    String jsapi;
    String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getJsapi() {
        return jsapi;
    }

    public void setJsapi(String jsapi) {
        this.jsapi = jsapi;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
