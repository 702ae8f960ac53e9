package com.chuanglan.shanyan_sdk.listener;

/**
 * The answer to phone-number pre-fetch: code and a JSON result.
 */
public interface PhoneInfoListener {
    void onPhoneInfoStatus(int code, String result);
}
