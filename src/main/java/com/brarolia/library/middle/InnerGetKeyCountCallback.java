package com.brarolia.library.middle;

/**
 * Lock-layer answer handed up to MiddleLayer: errorCode 0 means success, errorMsg says why not.
 */
public interface InnerGetKeyCountCallback {
    void getKeyCountCallback(int errorCode, String errorMsg, int cardCount, int fingerprintCount, int passwordCount);
}
