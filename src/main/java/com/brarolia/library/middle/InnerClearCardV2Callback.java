package com.brarolia.library.middle;

/**
 * Lock-layer answer handed up to MiddleLayer: errorCode 0 means success, errorMsg says why not.
 */
public interface InnerClearCardV2Callback {
    void clearCardV2Callback(int errorCode, String errorMsg);
}
