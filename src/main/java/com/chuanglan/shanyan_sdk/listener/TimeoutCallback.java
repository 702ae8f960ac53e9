/*
 * Callback contract that hands back a timeout as an integer code plus a result text.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface TimeoutCallback {

    void onTimeout(int code, String result);

}
