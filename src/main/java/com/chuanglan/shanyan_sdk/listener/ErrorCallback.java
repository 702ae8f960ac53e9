/*
 * Callback contract that hands back an error as an integer code plus an error text.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface ErrorCallback {

    void onError(int code, String error);

}
