package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/**
 * The server's common answer: a result and an error code (0 when it succeeded), a message for the
 * user and the answer's data.
 */
public class CommonResponseWrapper<T> implements Serializable {

    int result;
    int code;
    String message;
    T data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
