package com.brarolia.library.api;

/**
 * Told when Bluetooth is switched on or off.
 */
public interface OnBluetoothStateListener {
    void onBluetoothState(int errorCode, String errorMsg);
}
