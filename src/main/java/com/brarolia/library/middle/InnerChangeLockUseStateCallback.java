package com.brarolia.library.middle;

/**
 * Lock-layer answer handed up to MiddleLayer: errorCode 0 means success, errorMsg says why not.
 */
public interface InnerChangeLockUseStateCallback {
    void changeLockUseStateCallback(int errorCode, String errorMsg);
}
