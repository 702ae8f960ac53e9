package com.brarolia.library.middle;

/**
 * Lock-layer answer handed up to MiddleLayer: errorCode 0 means success, errorMsg says why not.
 */
public interface InnerGetLockStateCallback {
    void getLockStateCallback(int errorCode, String errorMsg, int lock, int antiLock, int antiBounce, int antiPassword);
}
