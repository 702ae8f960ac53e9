package com.brarolia.library.http.model;

/**
 * The key server's answer: a code (0 for success), a message and the data.
 */
public class Resp<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
