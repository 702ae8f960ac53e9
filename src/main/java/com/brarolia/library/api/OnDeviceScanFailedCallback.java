package com.brarolia.library.api;

/**
 * Told when scanning for locks fails.
 */
public interface OnDeviceScanFailedCallback {
    void deviceScanFailed(int errorCode);
}
