package com.brarolia.library.api;

/**
 * The answer to setting a lock's clock: errorCode 0 means success.
 */
public interface OnCalibrateTimeCallback {
    void calibrateTime(int errorCode, String errorMsg);
}
