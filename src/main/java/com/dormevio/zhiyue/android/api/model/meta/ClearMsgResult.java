/*
 * Pairs an int code with a message string; code reads 0 and message null until either setter is
 * called.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ClearMsgResult implements Serializable {

    int code;
    String message;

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
}
