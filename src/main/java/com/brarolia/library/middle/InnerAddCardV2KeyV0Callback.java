package com.brarolia.library.middle;

/**
 * Lock-layer answer handed up to MiddleLayer: errorCode 0 means success, errorMsg says why not.
 */
public interface InnerAddCardV2KeyV0Callback {
    void addCardV2KeyV0Callback(int errorCode, String errorMsg);
}
