package com.brarolia.library.api;

/**
 * The answer to an unlock: errorCode 0 means success; battery is the lock's level, -1 when unknown.
 */
public interface OnUserUnlockCallback {
    void OnUserUnlockCallback(int errorCode, String errorMsg, int battery);
}
