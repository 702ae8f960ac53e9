/*
 * Callback contract that hands back a cancellation as an integer code plus text content.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface CancelCallback {

    void onCancel(int code, String content);

}
