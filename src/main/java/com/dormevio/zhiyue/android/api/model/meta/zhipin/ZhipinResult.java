/*
 * Serializable result with a jsapi string, an int result and a message; it matches JobActionResult
 * except that the int is named result rather than code.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import java.io.Serializable;

public class ZhipinResult implements Serializable {

    String jsapi;
    int result;
    String message;

    public String getJsapi() {
        return jsapi;
    }

    public void setJsapi(String jsapi) {
        this.jsapi = jsapi;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
