package com.chuanglan.shanyan_sdk.listener;

/**
 * The answer to opening the sign-in screen: code and a JSON result.
 */
public interface g {
    void j(int code, String result);
}
