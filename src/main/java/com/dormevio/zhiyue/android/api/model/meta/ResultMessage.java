package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ResultMessage implements Serializable {

    String result;
    String message;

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
