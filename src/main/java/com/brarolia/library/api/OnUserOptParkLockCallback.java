package com.brarolia.library.api;

/**
 * The answer to raising or lowering a parking lock: errorCode 0 means success.
 */
public interface OnUserOptParkLockCallback {
    void userOptParkLockCallback(int errorCode, String errorMsg, int battery);
}
