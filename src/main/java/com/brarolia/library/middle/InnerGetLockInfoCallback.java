package com.brarolia.library.middle;

/**
 * Lock-layer answer handed up to MiddleLayer: errorCode 0 means success, errorMsg says why not.
 */
public interface InnerGetLockInfoCallback {
    void getLockInfoCallback(int errorCode, String errorMsg, int addressCode, String firmwareVersion, String hardwareVersion, int battery);
}
