package com.brarolia.library.middle;

import android.bluetooth.BluetoothDevice;

/**
 * BleService's answer to a connect request, handed up to MiddleLayer.
 */
public interface InnerOnConnectCallback {
    void connectSuccess(BluetoothDevice bluetoothDevice);

    void connectError(int errorCode, String message);
}
