package com.brarolia.library.middle;

import com.brarolia.library.module.Device;

/**
 * BleService event handed up to MiddleLayer.
 */
public interface InnerDisconnectCallback {
    void disconnect(Device device, int status, int newState);
}
