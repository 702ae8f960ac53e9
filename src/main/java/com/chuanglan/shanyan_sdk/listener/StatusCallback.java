/*
 * Callback contract that hands back a status as an integer code plus a result text.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface StatusCallback {

    void onStatus(int code, String result);

}
