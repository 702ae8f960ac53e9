package com.chuanglan.shanyan_sdk.listener;

/**
 * The answer to init: code and a JSON result.
 */
public interface d {
    void h(int code, String result);
}
