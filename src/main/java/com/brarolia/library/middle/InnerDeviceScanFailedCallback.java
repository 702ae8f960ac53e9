package com.brarolia.library.middle;

/**
 * BleService event handed up to MiddleLayer.
 */
public interface InnerDeviceScanFailedCallback {
    void deviceScanFailed(int errorCode);
}
