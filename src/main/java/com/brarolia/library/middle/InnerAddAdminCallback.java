package com.brarolia.library.middle;

/**
 * Lock-layer answer handed up to MiddleLayer: errorCode 0 means success, errorMsg says why not.
 */
public interface InnerAddAdminCallback {
    void addAdminCallback(int errorCode, String errorMsg, String lockId, String lockName, byte[] aesKey, String commandSeq, int battery);
}
