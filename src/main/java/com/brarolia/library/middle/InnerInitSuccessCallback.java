package com.brarolia.library.middle;

/**
 * BleService event handed up to MiddleLayer.
 */
public interface InnerInitSuccessCallback {
    void initSuccess();
}
