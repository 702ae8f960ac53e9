package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import java.io.Serializable;

public class ZhipinResult implements Serializable {

    String jsapi;
    String result;
    String message;

    public String getJsapi() {
        return jsapi;
    }

    public void setJsapi(String jsapi) {
        this.jsapi = jsapi;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
