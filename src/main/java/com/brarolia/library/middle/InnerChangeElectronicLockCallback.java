package com.brarolia.library.middle;

/**
 * Lock-layer answer handed up to MiddleLayer: errorCode 0 means success, errorMsg says why not.
 */
public interface InnerChangeElectronicLockCallback {
    void changeElectronicLockCallback(int errorCode, String errorMsg);
}
