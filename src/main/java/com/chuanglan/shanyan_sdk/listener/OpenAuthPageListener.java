package com.chuanglan.shanyan_sdk.listener;

/**
 * The answer to opening the sign-in screen: code and a JSON result.
 */
public interface OpenAuthPageListener {
    void onOpenAuthPageStatus(int code, String result);
}
