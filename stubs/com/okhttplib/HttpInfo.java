/*
 * Stand-in for the okhttplib HTTP helper (OkHttpUtil's HttpInfo): one request and,
 * once OkHttpUtil has run it, its answer: the HTTP code, the body text, an error message and the bean
 * that the callback parsed the body into.
 */
package com.okhttplib;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpInfo {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> heads = new LinkedHashMap<>();
    private int code;
    private String body;
    private String message;
    private Object data;

    public HttpInfo(String url) {
        this.url = url;
    }

    public HttpInfo addParam(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public HttpInfo addHead(String key, String value) {
        if (key != null && value != null) {
            heads.put(key, value);
        }
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeads() {
        return heads;
    }

    void setAnswer(int code, String body, String message) {
        this.code = code;
        this.body = body;
        this.message = message;
    }

    /** True for an HTTP 2xx answer. */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int getCode() {
        return code;
    }

    /** The answer's body text, or null when none came. */
    public String getBody() {
        return body;
    }

    /** What went wrong, for showing to the user; null when the request succeeded. */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
