package com.brarolia.library.middle;

/**
 * BleService event handed up to MiddleLayer.
 */
public interface InnerBluetoothStateCallback {
    void bluetoothStateCallback(int errorCode, String errorMsg);
}
