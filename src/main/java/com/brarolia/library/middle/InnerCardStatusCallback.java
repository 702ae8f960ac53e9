package com.brarolia.library.middle;

/**
 * Lock-layer answer handed up to MiddleLayer: errorCode 0 means success, errorMsg says why not.
 */
public interface InnerCardStatusCallback {
    void cardStatusCallback(int errorCode, String errorMsg, int uniqueId, int lockEventsTime, int lockState, int antiLockState, int antiPickAlarm, int battery, int residueRemainingTimes, byte[] keyData);
}
