package com.chuanglan.shanyan_sdk.listener;

/**
 * The answer to phone-number pre-fetch: code and a JSON result.
 */
public interface c_2 {
    void g(int code, String result);
}
