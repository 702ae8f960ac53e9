package com.chuanglan.shanyan_sdk.listener;

/**
 * The answer to init: code and a JSON result.
 */
public interface InitListener {
    void onInitStatus(int code, String result);
}
