package com.chuanglan.shanyan_sdk.listener;

/**
 * The answer to the one-click sign-in: code and a JSON result.
 */
public interface OneKeyLoginListener {
    void onOneKeyLoginStatus(int code, String result);
}
