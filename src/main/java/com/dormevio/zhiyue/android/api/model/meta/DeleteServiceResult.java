/*
 * Holds an int code, a message string and a data string. All three use plain accessors, and code
 * stays 0 until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class DeleteServiceResult implements Serializable {

    int code;
    String message;
    String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
