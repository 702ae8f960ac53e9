package com.brarolia.library.api;

import com.brarolia.library.module.Device;

/**
 * The answer to connecting a lock.
 */
public interface OnConnectCallback {
    void connectSuccess(Device device);

    void connectError(int errorCode, String message);
}
