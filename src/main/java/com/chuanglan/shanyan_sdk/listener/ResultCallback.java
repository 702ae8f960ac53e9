/*
 * Callback contract that hands back an outcome as an integer code plus a result text.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface ResultCallback {

    void onResult(int code, String result);

}
