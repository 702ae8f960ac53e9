package com.brarolia.library.middle;

/**
 * Lock-layer answer handed up to MiddleLayer: errorCode 0 means success, errorMsg says why not.
 */
public interface InnerChangeAddCardModeCallback {
    void changeAddCardModeCallback(int errorCode, String errorMsg);
}
