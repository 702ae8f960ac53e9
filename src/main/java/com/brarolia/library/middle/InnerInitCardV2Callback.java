package com.brarolia.library.middle;

/**
 * Lock-layer answer handed up to MiddleLayer: errorCode 0 means success, errorMsg says why not.
 */
public interface InnerInitCardV2Callback {
    void initCardV2Callback(int errorCode, String errorMsg, int addCard);
}
