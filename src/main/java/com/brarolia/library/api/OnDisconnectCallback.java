package com.brarolia.library.api;

import com.brarolia.library.module.Device;

/**
 * Told when a lock's connection drops.
 */
public interface OnDisconnectCallback {
    void disconnect(Device device, int status, int newState);
}
